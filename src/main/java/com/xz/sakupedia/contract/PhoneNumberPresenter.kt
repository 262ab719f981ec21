package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description PhoneNumber Presenter
 */
interface PhoneNumberPresenter : IPresenter<PhoneNumberView> {
    fun login(mobile: String, password: String)
}
