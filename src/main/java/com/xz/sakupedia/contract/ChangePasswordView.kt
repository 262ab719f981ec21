/*
 * Loading view given a success message or an error message with code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 修改密码 View
 */
interface ChangePasswordView : IBaseLoading {

    fun onPasswordChanged(msg: String)

    fun showError(msg: String, errorCode: Int)
}
