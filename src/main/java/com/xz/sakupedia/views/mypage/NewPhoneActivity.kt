/*
 * Changes the account's phone number: the user enters a new number, requests an SMS code and then
 * submits the number together with the code. Both buttons first check the network and validate the
 * number before they call the presenter. A successful code request triggers onSmsCodeSent, which
 * starts a once-per-second countdown. A Handler drives that countdown by rescheduling itself
 * through handleMessage and keeps the code button disabled until it finishes. onProfileUpdated
 * closes the screen, and onDestroy detaches the presenter and drops any pending ticks.
 */
package com.xz.sakupedia.views.mypage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.NewPhoneView
import com.xz.sakupedia.presenter.NewPhonePresenter
import com.xz.sakupedia.presenter.SignRegistry
import com.xz.sakupedia.presenter.SocialLoginHelper
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PhoneValidator
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_newphone.*

class NewPhoneActivity : BaseActivity(), NewPhoneView, SocialLoginHelper.LogoutCallback,
    Handler.Callback {
    override fun getLayoutId() = R.layout.activity_newphone

    private val presenter by lazy {
        NewPhonePresenter()
    }
    private val socialHelper by lazy {
        SocialLoginHelper(this)
    }

    // The activity is passed as the Callback, so each delayed message is delivered to
    // handleMessage on the main looper.
    private val handler = Handler(this)

    // Seconds left before another code can be requested. It is reset to 150 every time a code is
    // sent.
    private var send_sms_code = 150

    override fun onProfileUpdated() {
        finish()
    }

    override fun onSmsCodeSent() {
        send_sms_code = 150
        // The first tick fires after one second; each tick then schedules the next one.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
    }

    override fun initData() {
    }

    override fun loadData() {
    }

    override fun setListener() {
        newphone_next_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(NetworkUtils.isNetworkAvailable(this@NewPhoneActivity)){
                    // Example: "12345678" has only 8 characters and is rejected before
                    // validatePhone is called. A number with 9 or more characters also needs
                    // validatePhone to return 0.
                    if (new_phone_tv.text.toString().isNotEmpty() && new_phone_tv.text.length >= 9  && PhoneValidator.validatePhone(new_phone_tv.text.toString()) == 0){
                        // Only checks that the code field is not empty; the code itself is checked
                        // by the presenter's request.
                        if(!sms_login_code_tv.text.toString().isEmpty()){
                            // SignRegistry is reset before updateProfile here, but after sendSmsCode
                            // in the resend handler.
                            SignRegistry.reset()
                            presenter.updateProfile("4","","","",new_phone_tv.text.toString(),sms_login_code_tv.text.toString())
                        } else {
                            //手机号验证码为空验证码为空
                            ToastUtils.showToast(resources.getString(R.string.input_yanzhengma))
                        }
                    } else {
                        //号码无效
                        ToastUtils.showToast(resources.getString(R.string.please_correct_phone_number))
                    }
                }else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }
        })
        getsmsCodeTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(NetworkUtils.isNetworkAvailable(this@NewPhoneActivity)){
                    if (new_phone_tv.text.toString().isNotEmpty() && new_phone_tv.text.length >= 9 && PhoneValidator.validatePhone(new_phone_tv.text.toString()) == 0){
                        // The countdown does not start here but only when the presenter calls
                        // onSmsCodeSent. If the request fails, the button stays enabled.
                        presenter.sendSmsCode(new_phone_tv.text.toString(),"3")
                        SignRegistry.reset()
                    } else {
                        //号码无效
                        ToastUtils.showToast(resources.getString(R.string.please_correct_phone_number))
                    }
                }else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }
        })
        newphone_back_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }

    override fun initView() {
        presenter.attachView(this)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Trace: after onSmsCodeSent the count is 150, so the first tick shows "150s" and leaves
        // 149. The tick that shows "1s" leaves 0. The next tick re-enables the button, sets the
        // count to -1 and posts nothing more.
        if (send_sms_code > 0) {
            getsmsCodeTv.text = "${send_sms_code}s"
            getsmsCodeTv.isEnabled = false
            getsmsCodeTv.background = resources.getDrawable(R.drawable.register_skin_btn_noactive_bg)
            handler.sendEmptyMessageDelayed(1, 1000)
        } else {
            getsmsCodeTv.isEnabled = true
            getsmsCodeTv.text = resources.getString(R.string.get_sms_code)
            getsmsCodeTv.background = resources.getDrawable(R.drawable.register_skin_btn_bg)
        }
        send_sms_code--
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // Passing null removes every pending tick, so handleMessage cannot run after the views are
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so socialHelper receives results from the screens it launched.
        socialHelper.onActivityResult(requestCode, resultCode, data)
    }
}
