/*
 * Asks a logged-in user to confirm their password before changing their phone number. initData
 * shows the current number passed in the intent. A tap on the confirm button then checks four
 * things in order: a non-empty number, network, login and a non-empty password. The first check
 * that fails shows its toast, and if all pass the presenter verifies the number and password.
 * showVerifyResult receives the answer and either opens the new-phone page or reports a wrong
 * password.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.PhoneNumberView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean
import com.xz.sakupedia.presenter.VerifyPasswordPresenter
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.ToastUtils

class UpdatePhoneNumberActivity : BaseActivity(), PhoneNumberView {

    override fun getLayoutId(): Int {
        return R.layout.mine_update_phonenumber
    }

    /**
     * Built on first use, which is the attachView call in initView; it is detached in onDestroy.
     */
    private val presenter by lazy { VerifyPasswordPresenter() }

    override fun initView() {
        presenter.attachView(this@UpdatePhoneNumberActivity)
    }

    override fun loadData() {
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showVerifyResult(userData: PhoneNumberBean) {
        // On success the next page opens, but this screen is not finished, so back returns here.
        if (userData.is_right){
            PageNavigator.openNewPhone(this)
        } else {
            ToastUtils.showToast(resources.getString(R.string.password_error))
        }
    }

    override fun showError(errorMsg: String, code: Int) {
        // Network or server failures appear as a dialog carrying the code and message.
        ErrorPrompt().createDialog(this).prompt(code, errorMsg)
    }

    override fun initData() {
        // The number is read from a Bundle stored under the "bundle" extra. If it is missing or
        // empty, the layout's own text stays.
        val bundle = intent.getBundleExtra("bundle")
        val phoneString = bundle?.getString("phone_number")
        if (!phoneString.isNullOrEmpty()){
            findViewById<TextView>(R.id.moren_phone).text = phoneString
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.yanzheng_back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.yanzheng_pwd_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phoneNumber = findViewById<TextView>(R.id.moren_phone).text.toString()
                // An empty number ends the tap silently, with no toast.
                if (phoneNumber.isNotEmpty()) {
                    if (NetworkUtils.isNetworkAvailable(this@UpdatePhoneNumberActivity)) {
                        if(LoginManager.isLoggedIn()) {
                            if (findViewById<EditText>(R.id.pwd_tv).text.toString().isNotEmpty()){
                                // Sends the displayed number with the typed password. The result
                                // arrives in showVerifyResult.
                                presenter.verifyPassword(phoneNumber,findViewById<EditText>(R.id.pwd_tv).text.toString())
                            } else {
                                ToastUtils.showToast(resources.getString(R.string.input_pwd))
                            }
                        }else {
                            ToastUtils.showToast(resources.getString(R.string.please_login))
                        }
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.net_error))
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
