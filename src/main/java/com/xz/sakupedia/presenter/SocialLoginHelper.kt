package com.xz.sakupedia.presenter

import android.app.Activity
import android.content.Intent
import com.xz.sakupedia.views.mypage.BindPhoneActivity
import signin.SocialSignIn

/**
 * Description: 第三方登录（Facebook、Google）: a sign-in opens BindPhoneActivity with the account, where the
 * phone number completes the login.
 */
class SocialLoginHelper(private var mActivity: Activity) {


    /**
     * Both SDK setup methods run on construction; the sign-in stand-in needs no setup.
     */
    init {
        initLoginSdk()
        initGoogleSdk()
    }

    fun onCreate() {}

    fun onDestroy() {}

    fun onResume() {}

    /*****************Facebook 登录逻辑**************************************/

    private fun initLoginSdk() {}

    /***************** Google 登录逻辑 **************************************/

    private fun initGoogleSdk() {}

    fun setLoginCallback(listener: LoginCallback) {}

    fun setLogoutCallback(mListener: LogoutCallback) {}

    fun login(loginType: String) {
        val user = SocialSignIn.signIn()
        val intent = Intent(mActivity, BindPhoneActivity::class.java)
        if (loginType == facebookLoginType) {
            intent.putExtra("type", 1).putExtra("fbId", user.id).putExtra("fbToken", user.token)
        } else {
            intent.putExtra("type", 2).putExtra("gId", user.id).putExtra("gToken", user.token)
                .putExtra("gName", user.name).putExtra("gMail", user.mail)
        }
        mActivity.startActivity(intent)
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}


    /**
     * Type strings for login(loginType).
     */
    val facebookLoginType = "facebook_login"
    val googleLoginType = "google_login"


    /**
     * 登录回调接口
     */
    interface LoginCallback

    /**
     * 注销回调接口
     */
    interface LogoutCallback
}
