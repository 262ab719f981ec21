/*
 * Handles phone-based login on a PhoneLoginView: password login, sending an SMS code, login with
 * that code, and uploading offline bills. Each method shows loading and subscribes to one request
 * with a response consumer and an error consumer. It then passes the disposable to
 * addSubscription, and each consumer touches the view only while mRootView is non-null. The two
 * login paths differ in who keeps the credentials. Password login hands customer_id and token to
 * the view, while SMS login saves them through LoginManager itself.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.AccountApi
import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.api.CommonApi
import com.xz.sakupedia.api.FacebookLoginApi
import com.xz.sakupedia.api.GoogleLoginApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.PhoneLoginPresenter as IPhoneLoginPresenter
import com.xz.sakupedia.contract.PhoneLoginView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.LoginStateBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.LoginManager
import io.reactivex.functions.Consumer

class PhoneLoginPresenter : BasePresenter<PhoneLoginView>(), IPhoneLoginPresenter {


    /**
     * Each API client here is built only on first access of its lazy value and then reused;
     * loginApi and appApi expose two of them.
     */
    private val loginApiLazy = lazy { AccountApi() }
    private val facebookLoginApi = lazy { FacebookLoginApi() }
    private val googleLoginApi = lazy { GoogleLoginApi() }
    private val commonApi = lazy { CommonApi() }
    private val appApiLazy = lazy { AppApi() }

    val loginApi: AccountApi
        get() = loginApiLazy.value

    val appApi: AppApi
        get() = appApiLazy.value

    override fun login(mobile: String, password: String) {
        mRootView?.showLoading()
        val disposable = loginApi.login(mobile, password)
            .subscribe(object : Consumer<BaseResponse<LoginStateBean>> {
                // The response is typed BaseResponse<LoginStateBean>, so on success response.data
                // carries customer_id and token.
                override fun accept(response: BaseResponse<LoginStateBean>) {
                    mRootView?.let {
                        if (response.isSuccess) {
                            val data = response.data
                            // response.data is read only on success. This method stores nothing
                            // itself, unlike loginWithSmsCode, and passes the id, token and server
                            // message to the view.
                            it.onPasswordLoginSuccess(data.customer_id, data.token, response.msg)
                        } else
                            it.showError(response.msg, response.code)

                        // dismissLoading follows both branches, so the indicator closes on success
                        // and on a failed response alike.
                        it.dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }


    /**
     * smsType goes to the API as given. The response data is typed Any and never read, so success
     * only triggers onSmsCodeSent.
     */
    override fun sendSmsCode(mobile: String, smsType: String) {
        mRootView?.showLoading()
        var disposable = loginApi.sendSmsCode(mobile, smsType)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.let {
                        if (response.isSuccess)
                            mRootView?.onSmsCodeSent()
                        else
                            it.showError(response.msg, response.code)
                        it.dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }

    override fun loginWithSmsCode(mobile: String, verificationCode: String) {
        mRootView?.showLoading()
        var disposable = loginApi.loginByCode(mobile, verificationCode)
            .subscribe(object : Consumer<BaseResponse<LoginStateBean>> {
                override fun accept(response: BaseResponse<LoginStateBean>) {
                    mRootView?.let {
                        if (response.isSuccess) {
                            // Token and customer id are stored before onSmsLoginSuccess, so the view
                            // finds them saved when it reacts.
                            LoginManager.setToken(response.data.token)
                            LoginManager.setCustomerId(response.data.customer_id)
                            it.onSmsLoginSuccess()
                        } else
                            it.showError(response.msg, response.code)

                        it.dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    // On an error nothing is written to LoginManager; the view only gets the
                    // mapped message and code.
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }

    override fun uploadBills(json_string: String) {
        mRootView?.showLoading()
        // json_string is sent unchanged as the offline payload, and the server's answer alone
        // decides whether the local bills are cleared below.
        var disposable = appApi.submitOfflineData(json_string)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    // Local bills are deleted only after the server accepted the upload, even
                    // when the view is gone; on a failed response or an error they stay for
                    // another attempt.
                    if (response.isSuccess)
                        AccountRepository.getInstance().deleteAllBills()
                    mRootView?.let {
                        if (response.isSuccess) {
                            it.onBillsUploaded()
                        } else
                            it.showError(response.msg, response.code)

                        it.dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }

}
