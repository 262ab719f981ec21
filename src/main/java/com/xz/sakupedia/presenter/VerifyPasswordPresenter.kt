/*
 * Checks a mobile number and password against the server and passes the returned data to the
 * attached view, or shows the server's message or a mapped error. Each callback that finds a view
 * attached dismisses loading.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.PhoneApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.PhoneNumberPresenter
import com.xz.sakupedia.contract.PhoneNumberView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import io.reactivex.functions.Consumer

class VerifyPasswordPresenter : BasePresenter<PhoneNumberView>(), PhoneNumberPresenter {
    override fun verifyPassword(mobile: String, password: String) {
        mRootView?.showLoading()


        val disposable = model.verifyAccount(mobile,password).subscribe(Consumer<BaseResponse<PhoneNumberBean>> { result ->
            val mView = mRootView
            if (mView != null) {
                mView.dismissLoading()
                if (result.isSuccess) {
                    // A success with null data only dismisses loading and shows nothing else.
                    if(result.data!=null) {
                        mView.showVerifyResult(result.data)
                    }

                } else {
                    mView.showError(result.msg, result.code)
                }
            }
        }, Consumer { e ->
            val mView = mRootView
            if (mView != null) {
                mView.showError(ErrorMessages.toMessage(e), ErrorMessages.code)
                mView.dismissLoading()
            }

        })
        addSubscription(disposable)
    }



    /**
     * Built on the first verifyPassword call, so its place after the method does not matter.
     */
    val model by lazy { PhoneApi() }


}
