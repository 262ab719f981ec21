package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description value Presenter
 */
interface ValuePresenter : IPresenter<ValueView> {
    fun changePassword(old_password: String, new_password: String, confirm_newpassword: String)
}
