package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description page Presenter
 */
interface PagePresenter : IPresenter<PageView> {
    fun register(type: String, head_type: String, sex: String, birthday: String, phone: String, verificationCode: String)
    fun sendSmsCode(mobile: String, smsType: String)
}
