/*
 * Presenter for NewPhoneView: sendSmsCode takes a number and type; updateProfile passes every
 * field as a string.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 新手机号 Presenter
 */
interface NewPhonePresenter : IPresenter<NewPhoneView> {
    fun updateProfile(type: String, head_type: String, sex: String, birthday: String, phone: String, verificationCode: String)
    fun sendSmsCode(mobile: String, smsType: String)
}
