package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean

/**
 * @Description PhoneNumber View
 */
interface PhoneNumberView : IBaseLoading {

    fun showPhoneNumber(phoneNumber: PhoneNumberBean)

    fun showError(msg: String, errorCode: Int)
}
