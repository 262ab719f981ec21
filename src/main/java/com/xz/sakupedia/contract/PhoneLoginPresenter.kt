/*
 * Presenter for PhoneLoginView with four calls whose parameters are all strings.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 登录 Presenter
 */
interface PhoneLoginPresenter : IPresenter<PhoneLoginView> {
    fun login(mobile: String, password: String)
    fun sendSmsCode(mobile: String, smsType: String)
    fun loginWithSmsCode(mobile: String, verificationCode: String)
    fun uploadBills(json_string: String)
}
