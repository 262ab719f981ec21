/*
 * Presenter contract for the user screen: a profile update from six strings, JSON-string uploads
 * of bills and budgets, and loading user info.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description User Presenter
 */
interface UserPresenter : IPresenter<UserView> {
    fun updateProfile(type: String, head_type: String, sex: String, birthday: String, phone: String, verificationCode: String)
    fun uploadBills(json_string: String)
    fun uploadBudgets(json_string: String)
    fun loadUserInfo()
}
