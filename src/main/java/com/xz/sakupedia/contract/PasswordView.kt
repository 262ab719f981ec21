/*
 * View contract for password reset: a no-data callback after the SMS code is sent, a status
 * callback, and errors.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.PwdstatusBean

/**
 * @Description 重置密码 View
 */
interface PasswordView : IBaseLoading {

    fun onSmsCodeSent()

    fun showPwdStatus(pwdstatus: PwdstatusBean)

    fun showError(msg: String, errorCode: Int)
}
