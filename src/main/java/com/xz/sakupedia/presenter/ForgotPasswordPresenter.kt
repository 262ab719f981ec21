/*
 * Checks a phone number's password status and sends SMS codes for the password screen. Each method
 * shows loading, calls AccountApi with the mobile number and reports to the attached PasswordView.
 * Every response is logged through DebugLog before the view is checked. Thrown errors become a
 * message and code from ErrorMessages, and each disposable goes to addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.api.AccountApi
import com.xz.sakupedia.contract.PasswordPresenter
import com.xz.sakupedia.contract.PasswordView
import com.xz.sakupedia.mvp.model.bean.PwdstatusBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class ForgotPasswordPresenter: BasePresenter<PasswordView>(), PasswordPresenter {

    /**
     * AccountApi is created lazily on the first request and then shared by both methods.
     */
    val model by lazy {
        AccountApi()
    }

    /**
     * 获取密码状态
     */
    override fun checkPwdStatus(mobile: String) {
        mRootView?.showLoading()
        val subscribe = model.getPasswordStatus(mobile)
            .subscribe(Consumer<BaseResponse<PwdstatusBean>> {
                DebugLog.log("请求啦~~~~~~")
                mRootView?.apply {
                    if (it.isSuccess) {
                        // The PwdstatusBean is passed on unchanged; the view decides what the
                        // status means.
                        showPwdStatus(it.data)
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()
                }
            }, Consumer {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })
        addSubscription(subscribe)
    }

    /**
     * 发送短信
     */
    override fun sendSmsCode(mobile: String, smsType: String) {
        mRootView?.showLoading()
        // smsType is forwarded to the API as given; this presenter does not check it.
        val subscribe = model.sendSmsCode(mobile, smsType)
            .subscribe(Consumer<BaseResponse<Any>> {
                DebugLog.log("请求啦~~~~~~")
                mRootView?.apply {
                    if (it.isSuccess) {
                        // A successful send is reported through onSmsCodeSent; the response body
                        // is not read.
                        onSmsCodeSent()
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()
                }
            }, Consumer {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })
        addSubscription(subscribe)
    }

}
