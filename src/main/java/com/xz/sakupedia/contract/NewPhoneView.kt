package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 新手机号 View
 */
interface NewPhoneView : IBaseLoading {
    /**
     * Declares no payload; the reply's body is not passed on.
     */
    fun onSmsCodeSent()
    fun onProfileUpdated()
    fun showError(msg: String, errorCode: Int)

}
