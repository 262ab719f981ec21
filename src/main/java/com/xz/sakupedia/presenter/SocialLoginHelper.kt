package com.xz.sakupedia.presenter

import android.app.Activity
import android.content.Intent

/**
 * Description: 第三方登录（Facebook、Google），各方法目前为空实现
 */
class SocialLoginHelper(private var mActivity: Activity) {


    /**
     * Both SDK setup methods run on construction; their bodies are empty, so building the helper
     * has no side effects.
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

    fun login(loginType: String) {}


    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}


    /**
     * Type strings for login(loginType), whose body is empty, so neither value changes anything.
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
