/*
 * Sends the verification SMS and submits the profile change for a new phone number, reporting each
 * outcome to the attached view. Both requests show the loading state first, then subscribe with
 * one callback for a parsed response and one for a thrown error, and hand the subscription to
 * addSubscription. UserApi is built once on first use and shared by both calls.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.UserApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.NewPhonePresenter as INewPhonePresenter
import com.xz.sakupedia.contract.NewPhoneView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import io.reactivex.functions.Consumer

class NewPhonePresenter : BasePresenter<NewPhoneView>(), INewPhonePresenter {

    /**
     * lazy builds UserApi only when userApi is first read. The default lazy mode is synchronized,
     * so concurrent first reads still get one instance.
     */
    private val userApiLazy = lazy { UserApi() }

    val userApi: UserApi
        get() = userApiLazy.value

    override fun updateProfile(
        type: String, head_type: String, sex: String,
        birthday: String, phone: String, verificationCode: String
    ) {
        // With no view attached, showLoading is skipped but the request is still sent, and its
        // result is dropped if no view is attached when it arrives.
        mRootView?.showLoading()
        // The change is submitted through UserApi.updateUserInfo, with all six fields in one
        // request.
        val disposable =
            userApi.updateUserInfo(type, head_type, sex, birthday, phone, verificationCode).subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.let {
                        // Loading is dismissed before the outcome is shown here, while the other
                        // callbacks dismiss it afterwards.
                        it.dismissLoading()
                        if (response.isSuccess)
                            it.onProfileUpdated()
                        else
                            it.showError(response.msg, response.code)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mRootView?.let {
                        // Errors thrown before a response arrives get their message from
                        // ErrorMessages and its shared code, not a server code.
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })

        // The subscription is handed to BasePresenter instead of being kept here.
        addSubscription(disposable)
    }

    override fun sendSmsCode(mobile: String, smsType: String) {
        mRootView?.showLoading()
        var disposable = userApi.sendVerificationSms(mobile, smsType)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.let {
                        // A success reports the sent code; a failed response shows its message.
                        if (response.isSuccess)
                            mRootView?.onSmsCodeSent()
                        else
                            it.showError(response.msg, response.code)
                        // On success or failure, the loading state is cleared only after the view
                        // has been told the outcome.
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
