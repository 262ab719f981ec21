/*
 * Runs the login screen: phone and password, phone and SMS code, or Facebook and Google sign-in
 * through SocialLoginHelper. Taps reach onClick, which checks the input fields and only then calls
 * the lazily built presenter in model. initView attaches this activity to that presenter, and
 * results come back through the PhoneLoginView callbacks. Both phone logins end in
 * saveBillingAndFinish, which either closes the screen or starts a bill upload whose callback
 * closes it. A Handler keyed on count drives the once-a-second countdown on the SMS button.
 */
package com.xz.sakupedia.views.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.PhoneLoginView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.presenter.SignRegistry
import com.xz.sakupedia.presenter.SocialLoginHelper
import com.xz.sakupedia.mvp.model.bean.BillingBatchBean
import com.xz.sakupedia.utils.ClickDebouncer
import com.xz.sakupedia.utils.JsonUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PasswordValidator
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.PhoneValidator
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.view_login.*

class LoginActivity : BaseActivity(), View.OnClickListener, PhoneLoginView, SocialLoginHelper.LogoutCallback, Handler.Callback {
    // The ID and token are saved first. saveBillingAndFinish then branches on
    // LoginManager.isLoggedIn().
    override fun onPasswordLoginSuccess(customer_id: String, token: String, msg: String) {
        LoginManager.setCustomerId(customer_id)
        LoginManager.setToken(token)
        ToastUtils.showToast(msg)
        saveBillingAndFinish()
    }

    override fun onSmsCodeSent() {
        // Resetting count restarts the countdown. The first tick, one second later, shows "150s",
        // and the button stays disabled until count reaches 0.
        count = 150
        mHandler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onSmsLoginSuccess() {
        // Nothing is stored here before saveBillingAndFinish checks LoginManager.isLoggedIn(),
        // unlike the password path.
        saveBillingAndFinish()
    }

    override fun onBillsUploaded() {
        // This is the presenter's callback after uploadBills. It closes the screen that
        // saveBillingAndFinish left open on its upload branch.
        finish()
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }



    // Built on first access. onCreate, setListener, onActivityResult and onDestroy all share this
    // one instance.
    private val socialHelper by lazy {
        SocialLoginHelper(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_login
    }

    override fun initView() {
        model.attachView(this)
        //文章结尾加上隐私政策
        val privacy_content = resources.getString(R.string.privacy_tip_text)
        // The tip is split at the first "《". For "Read 《Privacy》", the link text is "《Privacy》".
        // The resource must contain "《", or indexOf returns -1 and subSequence throws.
        mPrivacyText = privacy_content.subSequence(
            privacy_content.indexOf("《"),
            privacy_content.length
        ).toString()
        // The prefix ends one character before the bracket, so the character just before "《" is
        // dropped. "Read 《Privacy》" gives "Read". A bracket at index 0 would give an end of -1 and
        // throw.
        val privacy_content_tmp = privacy_content.subSequence(0, privacy_content.indexOf("《") - 1)
        val privacy = SpannableString(mPrivacyText)
        // The span covers the whole appended link text.
        privacy.setSpan(
            PrivacyClickSpan(mPrivacyText, this),
            0,
            mPrivacyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        privacy_click.text = privacy_content_tmp
        privacy_click.append(privacy)
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        privacy_click.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun loadData() {

    }

    override fun initData() {

    }

    override fun setListener() {
        face_book_login.setOnClickListener(this)
        login_back_iv.setOnClickListener(this)
        sms_login_tv.setOnClickListener(this)
        pwd_login_tv.setOnClickListener(this)
        next_btn.setOnClickListener(this)
        getsmsCodeTv.setOnClickListener(this)
        login_btn.setOnClickListener(this)
        forgect_pwd_tv.setOnClickListener(this)
        login_rl.setOnClickListener(this)
        google_login.setOnClickListener(this)
        privacy_click.setOnClickListener(this)
        socialHelper.setLogoutCallback(this)
    }

    // Set only in initView. PrivacyClickSpan compares its content against it.
    var mPrivacyText: String = ""
        private set
    // A reused buffer for saveBillingAndFinish. It is cleared before each refill, so bills from an
    // earlier call are not sent twice.
    private val billingBeans: ArrayList<BillingBatchBean> = ArrayList()
    // Messages posted here are handled by handleMessage below, on the thread that created the
    // activity.
    private var mHandler = Handler(this)
    // The seconds left before the SMS button can be pressed again.
    private var count = 150
    // LoginModelFactory is itself the initializer, so each activity gets its own PhoneLoginPresenter
    // on first use.
    private val model by lazy(LoginModelFactory)


    // While count > 0, each tick shows count, disables the button and schedules the next tick. At
    // 0 it restores the button and schedules nothing, so the chain stops. count drops after it is
    // shown: 150 down to 1 are displayed, then 0 resets the button and count ends at -1.
    override fun handleMessage(msg: Message): Boolean {
        if (count > 0) {
            getsmsCodeTv.text = count.toString() + "s"
            getsmsCodeTv.isEnabled = false
            getsmsCodeTv.background = resources.getDrawable(R.drawable.designpic_verificationcode)
            mHandler.sendEmptyMessageDelayed(1, 1000)
        } else {
            getsmsCodeTv.isEnabled = true
            getsmsCodeTv.text = resources.getString(R.string.get_sms)
            getsmsCodeTv.background = resources.getDrawable(R.drawable.designpic_verificationcode01)
        }
        count--
        return false
    }


    // The message is toasted, and then the code and message are also passed to ErrorPrompt.
    override fun showError(errorMsg: String, code: Int) {
        ToastUtils.showToast(errorMsg)
        var errorPrompt= ErrorPrompt()
        errorPrompt.prompt(code,errorMsg)
    }


    // An inner class, so onClick reads the activity's current mPrivacyText. The privacy page opens
    // only while the span's content still equals it, which holds for the span built in initView.
    inner class PrivacyClickSpan(private val content: String, private val activity: Activity) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            if (content == mPrivacyText) {
                PageNavigator.openPrivacy(activity)
            }
        }

        /**
         * Keeps the default link drawing but sets a fixed color and removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = activity.resources.getColor(R.color.bar_text_color)
            ds.isUnderlineText = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so that sign-in flows started by socialHelper.login can complete.
        socialHelper.onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.face_book_login -> {
                if (NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    // Repeated taps within the debounce window are ignored, so one tap starts one
                    // sign-in.
                    if (ClickDebouncer.isDebounceElapsed()) {
                        SignRegistry.reset()
                        socialHelper.login(socialHelper.facebookLoginType)
                        // The callback is registered after login starts and overrides nothing, so
                        // only the interface's default methods run.
                        socialHelper.setLoginCallback(object : SocialLoginHelper.LoginCallback {})
                    }
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }
            R.id.login_back_iv -> {
                finish()
            }
            R.id.login_rl -> {
                // Tapping the background hides the soft keyboard if it is showing.
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
            R.id.pwd_login_tv -> {
                // Switches to the password tab: highlights it, shows the password rows, and hides
                // the SMS rows and next_btn.
                sms_login_tv.setTextColor(resources.getColor(R.color.bar_text_color_share))
                pwd_login_tv.setTextColor(resources.getColor(R.color.color_c))
                sms_login_line.setBackgroundColor(resources.getColor(R.color.color_20))
                pwd_login_line.setBackgroundColor(resources.getColor(R.color.color_c))
                pwd_login_rv.visibility = View.VISIBLE
                pwd_login_new_rl.visibility = View.VISIBLE
                next_btn.visibility = View.GONE
                sms_login_new_rl.visibility = View.GONE
                pwd_login_new_rl2.visibility = View.GONE
                layout_smsCode.visibility = View.GONE
            }
            R.id.sms_login_tv -> {
                // The mirror of the password tab: highlights SMS and shows the code field and
                // next_btn.
                sms_login_tv.setTextColor(resources.getColor(R.color.color_c))
                pwd_login_tv.setTextColor(resources.getColor(R.color.bar_text_color_share))
                sms_login_line.setBackgroundColor(resources.getColor(R.color.color_c))
                pwd_login_line.setBackgroundColor(resources.getColor(R.color.color_20))
                pwd_login_rv.visibility = View.GONE
                pwd_login_new_rl.visibility = View.GONE
                pwd_login_new_rl2.visibility = View.VISIBLE
                next_btn.visibility = View.VISIBLE
                layout_smsCode.visibility = View.VISIBLE
                sms_login_new_rl.visibility = View.VISIBLE
            }
            R.id.next_btn -> {
                // Checks stop at the first failure: empty phone, then validatePhone returning 1,
                // then empty code. Only when all pass is loginWithSmsCode sent.
                if (phone_number.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_phone_number))
                } else if (PhoneValidator.validatePhone(phone_number.text.toString()) == 1) {
                    ToastUtils.showToast(resources.getString(R.string.phone_geshi))
                } else if (sms_login_code_tv.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_yanzhengma))
                } else {
                    model.loginWithSmsCode(
                        phone_number.text.toString(),
                        sms_login_code_tv.text.toString()
                    )

                    SignRegistry.reset()
                }
            }
            R.id.getsmsCodeTv -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Stricter than the login checks. It needs at least 9 characters and
                    // validatePhone returning exactly 0, so a result of 2 is rejected here but
                    // passes next_btn, which rejects only 1.
                    if (phone_number.text.toString().isNotEmpty() && (phone_number.text.length >= 9)
                        && PhoneValidator.validatePhone(phone_number.text.toString()) == 0
                    ) {
                        // The "1" is passed through unchanged. onSmsCodeSent starts the countdown
                        // once the presenter reports success.
                        model.sendSmsCode(phone_number.text.toString(), "1")
                        SignRegistry.reset()
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.please_correct_phone_number))
                    }
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }
            R.id.login_btn -> {
                // Same order as next_btn, plus a final PasswordValidator check before model.login
                // is called.
                if (phone_number.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_phone_number))
                } else if (PhoneValidator.validatePhone(phone_number.text.toString()) == 1) {
                    ToastUtils.showToast(resources.getString(R.string.phone_geshi))
                } else if (pwd_number.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_pwd))
                } else if (!PasswordValidator
                        .isValidPassword(pwd_number.text.toString())
                ) {
                    ToastUtils.showToast(resources.getString(R.string.new_pwd_geshi))
                } else {
                    model.login(phone_number.text.toString(), pwd_number.text.toString())
                    SignRegistry.reset()
                }
            }
            R.id.forgect_pwd_tv -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (ClickDebouncer.isDebounceElapsed()) {
                        // The current phone text, even if empty, is handed to the reset page.
                        PageNavigator
                            .openForgect(this, phone_number.text.toString())
                    }
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }

            }
            // Taps on the link text are handled by PrivacyClickSpan, so this branch has nothing to
            // do.
            R.id.privacy_click -> {
            }
            R.id.google_login -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (ClickDebouncer.isDebounceElapsed()) {
                        SignRegistry.reset()
                        socialHelper.login(socialHelper.googleLoginType)
                    }
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status bar icons with a 0.3 alpha, switching automatically in dark mode.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.3f)
            autoDarkModeEnable(true)
        }.init()
        socialHelper.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks so handleMessage does not touch views after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        socialHelper.onDestroy()
    }

    // The screen closes in every branch except one. That branch is a logged-in user with pushed
    // bills that produce a non-empty list and non-empty JSON; there uploadBills starts and the
    // activity stays open.
    fun saveBillingAndFinish() {
        if (LoginManager.isLoggedIn()) {
            // A null list closes the screen at once. A non-null list is copied field by field into
            // BillingBatchBean objects.
            val bills = AccountRepository.getInstance().pushedBills
            if (bills != null) {
                if (billingBeans.isNotEmpty()) {
                    billingBeans.clear()
                }
                for (b in bills) {
                    val billingBean =
                        BillingBatchBean(b.category_id, b.image_id, b.category_name, b.billing_amount, b.billing_time, b.remarks, b.type)
                    billingBeans.add(billingBean)
                }
                if (billingBeans.isNotEmpty()) {
                    // Serialized once to check the JSON is not empty, then serialized again for
                    // the upload.
                    if (JsonUtils.toJson(billingBeans).isNotEmpty()) {
                        model.uploadBills(
                            JsonUtils.toJson(
                                billingBeans
                            )
                        )
                        // Returning here skips finish(). The screen stays open until
                        // onBillsUploaded.
                        return
                    }
                }
                // Reached when the list was empty or its JSON was empty.
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
}
