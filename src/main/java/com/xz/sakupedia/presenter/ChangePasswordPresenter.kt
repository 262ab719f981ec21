/*
 * Sends a password change request through AccountApi and reports the outcome to the attached
 * ChangePasswordView. The loading indicator is shown before the request and dismissed after
 * success, server rejection or a thrown error. The subscription is handed to addSubscription, and
 * nothing reaches the view while mRootView is null.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.AccountApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.ChangePasswordPresenter as IChangePasswordPresenter
import com.xz.sakupedia.contract.ChangePasswordView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class ChangePasswordPresenter : BasePresenter<ChangePasswordView>(), IChangePasswordPresenter {

    /**
     * lazy invokes the factory object once, on first access, and reuses that AccountApi
     * afterwards.
     */
    private val service : AccountApi by lazy(ChangePasswordServiceFactory)

    override fun changePassword(old_password: String, new_password: String, confirm_newpassword: String) {
        mRootView?.showLoading()
        val disposable = service.changePassword(old_password,new_password,confirm_newpassword)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    DebugLog.log("")
                    mRootView?.apply {
                        // A delivered response can still be a rejection, so isSuccess decides
                        // between the success callback and showError with the server's msg and
                        // code.
                        if (response.isSuccess) {
                            onPasswordChanged(response.msg)
                        } else {
                            showError(response.msg,response.code)
                        }
                        dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                        dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }
}
