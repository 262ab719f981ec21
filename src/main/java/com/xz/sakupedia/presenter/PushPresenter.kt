/*
 * Registers a device push token with the server through AppApi and reports the result to the
 * attached TokenView. As in the other presenters, it shows loading first, drops callbacks once the
 * view is gone and passes the disposable to addSubscription.
 */
package com.xz.sakupedia.presenter

import android.app.Activity
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.contract.TokenPresenter
import com.xz.sakupedia.contract.TokenView
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.error.ErrorMessages
import io.reactivex.functions.Consumer

class PushPresenter(private var mActivity: Activity) : BasePresenter<TokenView>(), TokenPresenter {
    val model: AppApi by lazy {
        AppApi()
    }

    override fun registerPushToken(app_name: String, push_token: String) {
        mRootView?.showLoading()
        // app_name and push_token go to the server unchanged; this method makes no checks for
        // empty values.
        val subscribe = model.registerPushToken(app_name, push_token).subscribe(Consumer<BaseResponse<Any>> {
                mRootView?.apply {
                    if (it.isSuccess) {
                        // On success the server's msg, not data, is handed to onPushTokenRegistered.
                        onPushTokenRegistered(it.msg)
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()
                }
            }, Consumer {
                mRootView?.apply {
                    // Thrown errors become a message and code from ErrorMessages, and loading is
                    // then dismissed.
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })
        addSubscription(subscribe)
    }

}
