package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.UserBean

/**
 * @Description User View
 */
interface UserView : IBaseLoading {

    fun showUser(user: UserBean)

    fun showUserName(name: String)

    fun showUserEmpty()

    fun showUserLevel(level: Int)

    fun showError(msg: String, errorCode: Int)
}
