/*
 * Sends user feedback through MiscApi and drives the FeedbackView's loading, success and error
 * states. submitFeedback shows loading first, subscribes to sendFeedback, and hands the disposable
 * to addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.FeedbackPresenter as IFeedbackPresenter
import com.xz.sakupedia.contract.FeedbackView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class FeedbackPresenter : BasePresenter<FeedbackView>(), IFeedbackPresenter {
    /**
     * Lazy, so no MiscApi is built until submitFeedback first runs.
     */
    private val feedbackService by lazy { MiscApi() }

    /**
     * Both strings are sent as given. On success the server's own message, not a fixed text, goes
     * to showFeedbackSent.
     */
    override fun submitFeedback(question: String, contact_way: String) {
        mRootView?.showLoading()
        val disposable = feedbackService.sendFeedback(question,contact_way)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                DebugLog.log("请求啦~~~~~~")

                // If the view has detached before the reply arrives, nothing is shown and
                // dismissLoading is skipped too.
                mRootView?.let {

                    if (response.isSuccess) {
                        it.showFeedbackSent(response.msg)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    // dismissLoading runs after either branch, so the result and the hidden
                    // indicator reach the view together.
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    // The text comes from ErrorMessages.toMessage, and the code is read from
                    // ErrorMessages rather than from the throwable.
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)

    }

}
