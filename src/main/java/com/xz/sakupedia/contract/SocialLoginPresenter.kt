/*
 * Presenter for SocialLoginView; login takes a type plus Facebook, Google and mobile fields as
 * strings in one call.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 第三方登录 Presenter
 */
interface SocialLoginPresenter : IPresenter<SocialLoginView> {
    fun login(type: Int, facebook_userid: String, facebook_token: String, google_email: String, google_userid: String, google_token: String, google_name: String, google_photo: String, mobile: String)
}
