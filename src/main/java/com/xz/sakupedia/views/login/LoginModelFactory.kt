package com.xz.sakupedia.views.login

import com.xz.sakupedia.presenter.LoginPresenter3

/**
 * The object implements () -> LoginPresenter3 so it can be passed straight to lazy. Every call
 * returns a new instance.
 */
object LoginModelFactory : () -> LoginPresenter3 {
    override fun invoke(): LoginPresenter3 = LoginPresenter3()
}
