package com.xz.sakupedia.views.login

import com.xz.sakupedia.presenter.PhoneLoginPresenter

/**
 * The object implements () -> PhoneLoginPresenter so it can be passed straight to lazy. Every call
 * returns a new instance.
 */
object LoginModelFactory : () -> PhoneLoginPresenter {
    override fun invoke(): PhoneLoginPresenter = PhoneLoginPresenter()
}
