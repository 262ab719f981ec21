package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 设置 Presenter
 */
interface SettingsPresenter : IPresenter<SettingsView> {
    fun login(mobile: String, password: String)
    fun sendSmsCode(mobile: String, smsType: String)
    fun loginWithSmsCode(mobile: String, verificationCode: String)
    fun updateUserInfo(json_string: String)
}
