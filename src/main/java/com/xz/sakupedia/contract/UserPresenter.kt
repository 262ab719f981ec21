package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description User Presenter
 */
interface UserPresenter : IPresenter<UserView> {
    fun updateProfile(type: String, head_type: String, sex: String, birthday: String, phone: String, verificationCode: String)
    fun submitSettings(json_string: String)
    fun submitJson(json_string: String)
    fun loadUserInfo()
}
