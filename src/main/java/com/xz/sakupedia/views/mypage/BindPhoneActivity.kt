/*
 * Collects a phone number to complete a social sign-in. The account data for it arrives as intent
 * extras. On a valid number, those extras and the number go to SocialLoginPresenter.login, and a
 * successful login opens the personal page. SocialLoginHelper receives this activity's results and
 * its destroy event, and this activity is registered as its logout callback.
 */
package com.xz.sakupedia.views.mypage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.SocialLoginView
import com.xz.sakupedia.presenter.SocialLoginPresenter
import com.xz.sakupedia.presenter.SocialLoginHelper
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PhoneValidator
import com.xz.sakupedia.utils.ToastUtils

class BindPhoneActivity : BaseActivity(), View.OnClickListener, SocialLoginView,
    SocialLoginHelper.LogoutCallback {
    private val presenter: SocialLoginPresenter by lazy {
        SocialLoginPresenter()
    }
    private val socialHelper by lazy {
        SocialLoginHelper(this)
    }

    /**
     * Read from the "type" extra and passed to the presenter unchanged; it defaults to 0 when the
     * extra is absent.
     */
    private var mType = 0
    private var fbId = ""
    private var fbToken = ""
    private var gMail = ""
    private var gId = ""
    private var gToken = ""
    private var gName = ""
    private var gPhoto = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initView() {
        presenter.attachView(this)

        findViewById<TextView>(R.id.bind_next_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.update_back_iv).setOnClickListener(this)

        socialHelper.setLogoutCallback(this)
    }

    override fun initData() {
        mType = intent.getIntExtra("type", 0)
        // Wrapping a nullable extra in a string template turns a missing extra into the text
        // "null", not an empty string. For example, with no "gId" extra, gId becomes "null".
        fbId = "${intent.getStringExtra("fbId")}"
        fbToken = "${intent.getStringExtra("fbToken")}"
        gMail = "${intent.getStringExtra("gMail")}"
        gId = "${intent.getStringExtra("gId")}"
        gToken = "${intent.getStringExtra("gToken")}"
        gName = "${intent.getStringExtra("gName")}"
        gPhoto = "${intent.getStringExtra("gPhoto")}"
    }

    override fun loadData() {

    }

    override fun setListener() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to socialHelper after the base class has handled it.
        socialHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_back_iv -> {
                finish()
            }

            R.id.bind_next_btn -> {
                // The flag stays false unless the number is non-empty and validatePhone returns 0.
                // Empty input and rejected numbers therefore both end in the single phone_geshi
                // toast.
                var isBind = false
                if (findViewById<EditText>(R.id.bind_phone_number).text.toString().isNotEmpty()) {
                    // Only a result of 0 counts as valid here; every other return value is treated
                    // as a bad number.
                    if (PhoneValidator.validatePhone(findViewById<EditText>(R.id.bind_phone_number).text.toString()) == 0) {
                        isBind = true
                        //进行登陆
                        presenter.login(
                            mType,
                            fbId,
                            fbToken,
                            gMail,
                            gId,
                            gToken,
                            gName,
                            gPhoto,
                            findViewById<EditText>(R.id.bind_phone_number).text.toString()
                        )
                    }
                }
                // When the check fails, no login request is sent.
                if (!isBind) {
                    ToastUtils.showToast(getString(R.string.phone_geshi))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.3f)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // The toast joins message and code with a hyphen, so "msg" with code 401 shows "msg-401".
        // An ErrorPrompt dialog then shows the same pair.
        ToastUtils.showToast("$errorMsg-$errorCode")
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this)
        errorPrompt.prompt(errorCode, errorMsg)
    }

    override fun onLoginSuccess() {
        // Opens the personal page, but this activity is not finished here.
        PageNavigator.openPersonal(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is notified after the base onDestroy has run.
        socialHelper.onDestroy()
    }

}
