/*
 * View contract that receives a message once the push token is registered, or an error message and
 * code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description token View
 */
interface TokenView : IBaseLoading {

    fun onPushTokenRegistered(msg: String)

    fun showError(msg: String, errorCode: Int)
}
