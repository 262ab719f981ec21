/*
 * Presenter contract for password reset: check the password status, or send an SMS code, for a
 * mobile number.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 重置密码 Presenter
 */
interface PasswordPresenter : IPresenter<PasswordView> {
    fun checkPwdStatus(mobile: String)
    fun sendSmsCode(mobile: String, smsType: String)
}
