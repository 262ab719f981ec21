/*
 * View contract that receives the PhoneNumberBean result of verification, or an error message with
 * a numeric code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean

/**
 * @Description PhoneNumber View
 */
interface PhoneNumberView : IBaseLoading {

    fun showVerifyResult(result: PhoneNumberBean)

    fun showError(msg: String, errorCode: Int)
}
