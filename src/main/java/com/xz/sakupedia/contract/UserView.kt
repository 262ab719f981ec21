/*
 * View contract for the user screen; onProfileUpdated receives a String type and onBillsUploaded
 * an Int step, and this contract gives neither value a meaning.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.UserBean

/**
 * @Description User View
 */
interface UserView : IBaseLoading {

    fun showUser(user: UserBean)

    fun onProfileUpdated(type: String)

    fun onBudgetsUploaded()

    fun onBillsUploaded(step: Int)

    fun showError(msg: String, errorCode: Int)
}
