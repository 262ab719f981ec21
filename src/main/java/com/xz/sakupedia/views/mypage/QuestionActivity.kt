/*
 * Collects a feedback text and, for users who are not logged in, a contact entry, checks them and
 * hands them to FeedbackPresenter. The presenter's callbacks show a loading state, a success toast
 * that closes the page, or an error dialog. The presenter is attached in initView and detached in
 * onDestroy. Login state is read twice: initData uses it to show or hide the contact field, and
 * the submit branch reads it again to choose which checks apply. A text watcher keeps a
 * remaining-character counter beside the feedback box.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.FeedbackView
import com.xz.sakupedia.presenter.FeedbackPresenter
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.PhoneValidator
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_question.*

/**
 * 反馈页面
 */
class QuestionActivity : BaseActivity(), View.OnClickListener, FeedbackView {
    /**
     * 反馈Presenter
     */
    private val presenter: FeedbackPresenter by lazy { FeedbackPresenter() }

    override fun initData() {
        // Logged-in users get no contact field; it is hidden, not cleared, and its text is still
        // passed on submit.
        if (LoginManager.isLoggedIn()) {
            watsapp_title.visibility = View.GONE
            email_number.visibility = View.GONE
        } else {
            watsapp_title.visibility = View.VISIBLE
            email_number.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_question
    }

    override fun initView() {
        presenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.question_back_iv -> finish()
            R.id.question_rl -> {
                // Tapping the page background closes the soft keyboard if it is open.
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
            R.id.question_tijiao -> {
                val isLogin = LoginManager.isLoggedIn()
                if (isLogin) {
                    // Trimmed length means feedback made only of spaces or line breaks counts as
                    // empty, though the untrimmed text is what gets sent.
                    if (question_beizhu_content.text.trim().length > 0) {
                        presenter.submitFeedback(
                            question_beizhu_content.text.toString(),
                            email_number.text.toString()
                        )
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.question_tishi))
                    }

                } else {
                    // Checks run in order and only the first failure is shown: empty feedback,
                    // then empty contact, then the validator's result.
                    if (question_beizhu_content.text.trim().length == 0) {
                        ToastUtils.showToast(resources.getString(R.string.question_tishi))
                    } else if (email_number.text.trim().length == 0) {
                        ToastUtils.showToast(resources.getString(R.string.email_tixing))
                    } else {
                        val validatePhone = PhoneValidator.validatePhone(email_number.text.trim().toString())

                        // Only a validator result of 1 blocks submission; any other value submits
                        // the untrimmed contact text.
                        if (validatePhone == 1) {
                            ToastUtils.showToast(resources.getString(R.string.phone_tixing))
                        } else {
                            presenter.submitFeedback(
                                question_beizhu_content.text.toString(),
                                email_number.text.toString()
                            )
                        }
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

    // Success reports the returned message and closes the page, so the user goes back to the
    // previous screen.
    override fun showFeedbackSent(msg: String) {
        ToastUtils.showToast(msg)
        finish()
    }

    // Errors are shown twice, as a toast and through an ErrorPrompt dialog built on this activity
    // for the given code.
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
        super.onDestroy()
        presenter.detachView()
    }

    override fun loadData() {
    }

    override fun setListener() {
        question_back_iv.setOnClickListener(this)
        question_tijiao.setOnClickListener(this)
        question_rl.setOnClickListener(this)
        question_beizhu_content.addTextChangedListener(CharacterCountWatcher())
    }

    // Only onTextChanged does any work; the other two callbacks are required by TextWatcher and
    // left empty.
    inner class CharacterCountWatcher : TextWatcher {

        private val maxLength: Int = 240

        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Shows characters left out of 240, counted from the whole text on each change, e.g.
            // 40 typed characters display 200.
            shuru_character.text = "${maxLength - s.length}"
        }
    }
}
