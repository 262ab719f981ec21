/*
 * Presenter contract, typed to TokenView, that registers a push token under an app name.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description token Presenter
 */
interface TokenPresenter : IPresenter<TokenView> {
    fun registerPushToken(app_name: String, push_token: String)
}
