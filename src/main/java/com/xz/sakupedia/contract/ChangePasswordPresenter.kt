/*
 * Presenter for ChangePasswordView; changePassword takes the old password, the new one and its
 * confirmation.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 修改密码 Presenter
 */
interface ChangePasswordPresenter : IPresenter<ChangePasswordView> {
    fun changePassword(old_password: String, new_password: String, confirm_newpassword: String)
}
