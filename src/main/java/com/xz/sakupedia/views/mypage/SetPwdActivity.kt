/*
 * Lets the user type a new password twice, checks both entries, and sends them through
 * SetPasswordPresenter either to set a password or to reset one with an SMS code. The mobile and
 * smsCode extras, read in initView after the presenter is attached, decide the path both at submit
 * and in showMessage. On success the page closes, first opening the personal page on the set path.
 * On failure it shows a toast and an error dialog.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.SetPasswordView
import com.xz.sakupedia.presenter.SetPasswordPresenter
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PasswordValidator
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_setpwd.*

/**
 * 设置新密码
 */
class SetPwdActivity : BaseActivity(), View.OnClickListener, SetPasswordView {

    /**
     * 设置登录密码P
     */
    private val presenter: SetPasswordPresenter by lazy { SetPasswordPresenter() }

    /**
     * 接口需要上传的字段
     */
    private var mobile: String? = null
    private var smsCode: String? = null    //验证码

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setpwd
    }

    override fun initView() {
        presenter.attachView(this)
        // Extras are read once here; either field stays null when the intent lacks it.
        mobile = intent.getStringExtra("mobile")
        smsCode = intent.getStringExtra("smsCode")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setpwd_back_iv -> finish()
            R.id.setpwd_rl -> {
                // A tap on the background layout hides the keyboard when it is showing.
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
            R.id.setpwd_ok_tv -> {
                // Checks stop at the first failure: each entry is tested for emptiness then
                // format, first entry before second, and only then are they compared, so two valid
                // but different passwords get the mismatch toast.
                if (first_pwd_et.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_pwd))
                } else if (!PasswordValidator.isValidPassword(first_pwd_et.text.toString())) {
                    ToastUtils.showToast(resources.getString(R.string.new_pwd_geshi))
                } else if (two_pwd_et.text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_pwd))
                } else if (!PasswordValidator.isValidPassword(two_pwd_et.text.toString())) {
                    ToastUtils.showToast(resources.getString(R.string.new_pwd_geshi))
                } else if (first_pwd_et.text.toString() != two_pwd_et.text.toString()) {
                    ToastUtils.showToast(resources.getString(R.string.two_no_pwd))
                } else {
                    // A mobile value of "1" selects the set-password path, which sends only the
                    // passwords. Any other value, including a missing extra, resets the password of
                    // mobile's account, and mobile!! requires that value to be present.
                    if (mobile.equals("1")) {
                        presenter.setPassword(
                            first_pwd_et.text.toString(),
                            two_pwd_et.text.toString()
                        )
                    } else {
                        presenter.resetPassword(mobile!!, first_pwd_et.text.toString(),
                            two_pwd_et.text.toString(), smsCode.toString())
                    }
                }
            }
        }
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showMessage(msg: String) {
        ToastUtils.showToast(msg)
        // Same "1" test as in onClick: on the set path success goes on to the personal page before
        // this page closes; on the reset path it just closes.
        if (mobile.equals("1")) {
            PageNavigator.openPersonal(this)
        }
        finish()
    }

    // Failures show a toast and an ErrorPrompt dialog for the given code, and the page stays open
    // so the user can try again.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this)
        errorPrompt.prompt(errorCode, errorMsg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarDarkFont(true, 0.3f)
            autoDarkModeEnable(true)
            init()
        }
    }

    override fun onDestroy() {
        // Detaching here ends the presenter's link to this view, pairing with attachView in
        // initView.
        super.onDestroy()
        presenter.detachView()
    }

    override fun loadData() {
    }

    override fun setListener() {
        setpwd_ok_tv.setOnClickListener(this)
        setpwd_rl.setOnClickListener(this)
        setpwd_back_iv.setOnClickListener(this)
    }

}
