/*
 * Runs a change-password screen in which the user enters the old password, the new one and the new
 * one again. A tap on the confirm button checks the three fields in order, and the first check
 * that fails shows a toast and stops. Once every check passes, the three values go to
 * ChangePasswordPresenter, which reports back through the ChangePasswordView callbacks below. On
 * success the session is logged out, the personal page opens, and this screen closes.
 */
package com.xz.sakupedia.views.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.ChangePasswordView
import com.xz.sakupedia.presenter.ChangePasswordPresenter
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PasswordValidator
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.ToastUtils

class UpdatePwdActivity : BaseActivity(), View.OnClickListener, ChangePasswordView {
    /**
     * Created on first use; attachView in initView must run before changePassword so the presenter
     * can call back into this activity.
     */
    private val presenter: ChangePasswordPresenter by lazy {
        ChangePasswordPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_pwd
    }

    override fun initData() {

    }

    override fun initView() {
        presenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_back_iv -> {
                finish()
            }
            R.id.update_pwd_ok ->
                if (findViewById<EditText>(R.id.update_oldpwd_tv).text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_old_pwd))
                } else if (findViewById<EditText>(R.id.update_oldpwd_tv).text.length < 6 ||
                    !PasswordValidator.isValidPassword(findViewById<EditText>(R.id.update_oldpwd_tv).text.toString())
                ) {
                    ToastUtils.showToast(resources.getString(R.string.old_pwd_geshi))
                } else if (findViewById<EditText>(R.id.update_newpwd_tv).text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_new_pwd))
                } else if (findViewById<EditText>(R.id.update_newpwd_tv).text.length < 6
                    || !PasswordValidator.isValidPassword(findViewById<EditText>(R.id.update_newpwd_tv).text.toString())
                ) {
                    ToastUtils.showToast(resources.getString(R.string.new_pwd_geshi))
                } else if (findViewById<EditText>(R.id.update_twopwd_tv).text.toString().isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.input_verify_pwd))
                } else if (findViewById<EditText>(R.id.update_twopwd_tv).text.length < 6
                    || !PasswordValidator.isValidPassword(findViewById<EditText>(R.id.update_twopwd_tv).text.toString())
                ) {
                    // A badly formed confirmation reuses the same format message as the new
                    // password.
                    ToastUtils.showToast(resources.getString(R.string.new_pwd_geshi))
                } else if (findViewById<EditText>(R.id.update_newpwd_tv).text.toString() !=
                    findViewById<EditText>(R.id.update_twopwd_tv).text.toString()
                ) {
                    ToastUtils.showToast(resources.getString(R.string.password_nosame))
                } else {
                    // Only reached when all three fields are valid and the two new entries match,
                    // so the last two arguments are equal.
                    presenter.changePassword(
                        findViewById<EditText>(R.id.update_oldpwd_tv).text.toString(),
                        findViewById<EditText>(R.id.update_newpwd_tv).text.toString(),
                        findViewById<EditText>(R.id.update_twopwd_tv).text.toString()
                    )
                }
            // A tap on the root layout hides the soft keyboard, but only when it is currently
            // shown.
            R.id.updatepwd_rl -> {
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
        }
    }

    override fun loadData() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.update_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.update_pwd_ok).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.updatepwd_rl).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks ImmersionBar for dark status-bar text, passing 0.3 as its alpha argument, and turns
        // on its automatic dark-mode switching.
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

    /**
     * Reports each failure twice: as a toast of the message, and in an ErrorPrompt dialog that is
     * created for this activity before it receives the code and message.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this)
        errorPrompt.prompt(errorCode, errorMsg)
    }

    override fun onPasswordChanged(msg: String) {
        // 根据结果提供反馈，如 Toast 或更新UI
        ToastUtils.showToast(msg)
        // The session is cleared before navigating, and finish removes this screen so Back does
        // not return to it.
        LoginManager.logout()
        PageNavigator.openPersonal(this)
        finish()
    }
}
