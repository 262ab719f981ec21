package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 登录 View
 */
interface PhoneLoginView : IBaseLoading {

    fun onSmsCodeSent()

    /**
     * All three values are non-null Strings.
     */
    fun onPasswordLoginSuccess(customer_id: String, token: String, msg: String)

    fun onSmsLoginSuccess()

    fun onBillsUploaded()

    fun showError(msg: String, errorCode: Int)
}
