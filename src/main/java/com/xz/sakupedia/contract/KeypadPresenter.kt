package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description ContentList Presenter
 */
interface KeypadPresenter : IPresenter<KeypadView> {
    fun setContent(content: String)
}
