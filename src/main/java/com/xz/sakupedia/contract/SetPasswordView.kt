/*
 * Loading view given a plain message or an error message with code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 设置密码 View
 */
interface SetPasswordView : IBaseLoading {

    fun showMessage(msg: String)

    fun showError(msg: String, errorCode: Int)
}
