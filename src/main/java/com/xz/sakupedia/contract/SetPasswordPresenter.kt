package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 设置密码 Presenter
 */
interface SetPasswordPresenter : IPresenter<SetPasswordView> {
    fun resetPassword(password: String, confirm_password: String)
    fun registerAccount(mobile: String, password: String, confirm_password: String, verificationCode: String)
}
