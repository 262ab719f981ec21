package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 消息 Presenter
 */
interface StringPresenter : IPresenter<StringView> {
    fun resetPassword(password: String, confirm_password: String)
    fun registerAccount(mobile: String, password: String, confirm_password: String, verificationCode: String)
}
