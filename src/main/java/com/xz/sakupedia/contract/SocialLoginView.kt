/*
 * Loading view told of a login success or an error with code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 第三方登录 View
 */
interface SocialLoginView : IBaseLoading {

    fun onLoginSuccess()

    fun showError(msg: String, errorCode: Int)
}
