/*
 * Sends set-password and reset-password requests through MiscApi and reports them to
 * SetPasswordView. Both methods follow one pattern: show loading, subscribe, pass a successful
 * reply's msg to showMessage and a failed reply's msg and code to showError, then dismiss loading.
 * Thrown errors are turned into text and a code through ErrorMessages. Each disposable is handed
 * to addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.SetPasswordPresenter as ISetPasswordPresenter
import com.xz.sakupedia.contract.SetPasswordView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class SetPasswordPresenter : BasePresenter<SetPasswordView>(), ISetPasswordPresenter {
    /**
     * Built lazily on the first request and shared by both methods.
     */
    private val accountService by lazy { MiscApi() }
    /**
     * This method does not compare password with confirm_password; both go to MiscApi.setPassword
     * as given.
     */
    override fun setPassword(password: String, confirm_password: String) {
        mRootView?.showLoading()

        val disposable = accountService.setPassword(password,confirm_password)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                DebugLog.log("请求啦~~~~~~")
                // With no view attached the reply is dropped and loading is not dismissed.
                mRootView?.let {

                    if (response.isSuccess) {
                        it.showMessage(response.msg)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    // The code shown is read from ErrorMessages, not taken from the throwable.
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)



    }

    /**
     * Same flow as setPassword. Mobile, both passwords and the verification code are sent in
     * that order, and loading is cleared on every outcome while a view is attached.
     */
    override fun resetPassword(mobile:String,password: String, confirm_password:String,verificationCode: String) {
        mRootView?.showLoading()

        val disposable = accountService.resetPassword(mobile,password,confirm_password,verificationCode )
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.let {

                    if (response.isSuccess) {
                        // Success and failure both show the server's msg; only the view callback
                        // differs.
                        it.showMessage(response.msg)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)


    }




}
