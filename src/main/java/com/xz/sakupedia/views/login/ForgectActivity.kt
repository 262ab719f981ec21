/*
 * Forgot-password screen that checks a phone number, requests an SMS code through
 * ForgotPasswordPresenter, and hands the number and code to the set-password page. A tap on the
 * code button validates the number locally, then asks the presenter for the account's password
 * status. The presenter answers through showPwdStatus, which either sends the code or shows the
 * message and returns to login a second later. onSmsCodeSent starts a once-per-second countdown,
 * driven by handler messages, that keeps the code button disabled; onDestroy clears those messages
 * and detaches the presenter attached in initView.
 */
package com.xz.sakupedia.views.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.PasswordView
import com.xz.sakupedia.presenter.ForgotPasswordPresenter
import com.xz.sakupedia.presenter.SocialLoginHelper
import com.xz.sakupedia.mvp.model.bean.PwdstatusBean
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.PhoneValidator
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_forgect_password.*

class ForgectActivity : BaseActivity() ,View.OnClickListener,
    PasswordView,Handler.Callback, SocialLoginHelper.LogoutCallback {

    private val userPresenter: ForgotPasswordPresenter by lazy { ForgotPasswordPresenter() }
    private val socialHelper:SocialLoginHelper by lazy { SocialLoginHelper(this) }

    private var handler = Handler(this)
    // Seconds left before the code button is re-enabled; reset to 150 each time a code is sent.
    private var countdown: Int = 150

    override fun showPwdStatus(pwdstatusBean: PwdstatusBean) {
        // The number field is read again here, and anything shorter than nine characters is
        // refused even though it passed PhoneValidator in onClick.
        if (pwdstatusBean.checkstatus) {
            if (forgect_mobile_number.text.toString().isNotEmpty() && forgect_mobile_number.text.length>=9) {
                userPresenter.sendSmsCode(forgect_mobile_number.text.toString(), "2")
            }else{
                ToastUtils.showToast(resources.getString(R.string.please_correct_phone_number))
            }
        }else{
            ToastUtils.showToast(pwdstatusBean.msg)
            // Message 1 opens the login page and closes this one once the toast has been up for a
            // second.
            handler.sendEmptyMessageDelayed(1,1000)
        }

    }

    override fun onSmsCodeSent() {
        countdown = 150
        handler.sendEmptyMessageDelayed(2, 1000)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forgect_password
    }

    override fun initData() {

        val bundle = intent.extras
        // Extras are optional; a mobile number passed by the caller prefills the field.
        if (bundle!=null){
            val mobile = bundle.getString("mobile")
            // The cursor goes after the last digit, so typing appends to the number.
            if (!mobile.isNullOrEmpty()){
                forgect_mobile_number.setText(mobile)
                forgect_mobile_number.setSelection(forgect_mobile_number.text.length)
            }
        }
    }

    override fun initView() {
        userPresenter.attachView(this)

    }

    override fun setListener() {
        next_forgect.setOnClickListener(this)
        forgect_back_iv.setOnClickListener(this)
        forgect_rl.setOnClickListener(this)
        getsmsCodeTv.setOnClickListener(this)
        socialHelper.setLogoutCallback(this)
    }

    override fun loadData() {
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showLoading() {

        sLoading()
    }


    // Errors are reported twice: as a toast and through the ErrorPrompt dialog, which also gets
    // the numeric code.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
        val mErrorUtils = ErrorPrompt()
        mErrorUtils.createDialog(this)
        mErrorUtils.prompt(errorCode,errorMsg)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.getsmsCodeTv->{
                if (forgect_mobile_number.text.toString().isEmpty()){
                    ToastUtils.showToast(resources.getString(R.string.input_phone_number))
                }else{
                    // A result of 1 from PhoneValidator counts as a bad format; any other result
                    // lets the request go on.
                    if (PhoneValidator.validatePhone(forgect_mobile_number.text.toString())==1){
                        ToastUtils.showToast(resources.getString(R.string.phone_geshi))
                    }else{
                        // Only the status check starts here; the SMS request follows later from
                        // showPwdStatus.
                        userPresenter.checkPwdStatus(forgect_mobile_number.text.toString())
                    }
                }


            }
            R.id.forgect_rl->{

                if (AppUtils.isKeyboardShown(this)){
                    AppUtils.hideKeyboardIfActive(this)
                }

            }
            R.id.next_forgect->{
                if (forgect_mobile_number.text.toString().isEmpty()){
                    ToastUtils.showToast(resources.getString(R.string.input_phone_number))
                }else{
                    if (PhoneValidator.validatePhone(forgect_mobile_number.text.toString())==1){
                        ToastUtils.showToast(resources.getString(R.string.phone_geshi))
                    }else{
                        if(forgect_mobile_number2.text.toString().isEmpty()){
                            ToastUtils.showToast(resources.getString(R.string.input_yanzhengma))
                        }else{
                            // Only an empty code is rejected here, and this screen stays open
                            // underneath the next page.
                            PageNavigator.openSetPwdWithSms(this,forgect_mobile_number.text.toString(),forgect_mobile_number2.text.toString())
                        }
                    }
                }
            }
            R.id.forgect_back_iv->{
                finish()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to socialHelper as well.
        socialHelper.onActivityResult(requestCode,resultCode,data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status-bar text, with dark mode switched automatically by ImmersionBar.
        val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.3f)
            immersionBar.autoDarkModeEnable(true)
            immersionBar.init()
    }

    // Message 1 returns to the login page, message 2 ticks the SMS code countdown
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            1->{
                PageNavigator.openLogin(this)
                finish()
            }
            2->{
                // With countdown at 150, the first tick shows 150s and each tick lowers it by one;
                // the tick that finds 0 re-enables the button and posts nothing more, so the
                // button returns about 151 seconds after the code was sent.
                if (countdown > 0) {
                    getsmsCodeTv.text = "${countdown}s"
                    getsmsCodeTv.isEnabled = false
                    getsmsCodeTv.background = resources.getDrawable(R.drawable.btn_gray_style)
                    handler.sendEmptyMessageDelayed(2, 1000)
                } else {
                    getsmsCodeTv.isEnabled = true
                    getsmsCodeTv.text = resources.getString(R.string.getCodeAgain)
                    getsmsCodeTv.background = resources.getDrawable(R.drawable.btn_register_style)
                }
                // Also runs on the final tick, leaving countdown at -1 until onSmsCodeSent resets
                // it.
                countdown--
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending messages 1 and 2 so no navigation or countdown update reaches a destroyed
        // view.
        handler.removeCallbacksAndMessages(null)
        userPresenter.detachView()
        socialHelper.onDestroy()
    }

}
