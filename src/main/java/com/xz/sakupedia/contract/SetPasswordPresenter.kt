/*
 * Presenter for SetPasswordView; resetPassword takes setPassword's two passwords plus a mobile
 * number and verification code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 设置密码 Presenter
 */
interface SetPasswordPresenter : IPresenter<SetPasswordView> {
    fun setPassword(password: String, confirm_password: String)
    fun resetPassword(mobile: String, password: String, confirm_password: String, verificationCode: String)
}
