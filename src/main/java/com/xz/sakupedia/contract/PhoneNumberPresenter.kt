/*
 * Presenter contract, typed to PhoneNumberView, that verifies a password for a mobile number.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description PhoneNumber Presenter
 */
interface PhoneNumberPresenter : IPresenter<PhoneNumberView> {
    fun verifyPassword(mobile: String, password: String)
}
