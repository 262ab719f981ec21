package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.FeedbackPresenter
import com.xz.sakupedia.contract.FeedbackView
import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.DebugLog

class AddRecordPresenter : BasePresenter<FeedbackView>(), FeedbackPresenter {
    val service by lazy { MiscApi() }


    override fun addRecord(
        textType: Int,
        memoId: Int,
        title: String,
        time: Long,
        tableId: Int,
        remarks: String
    ) {
        mRootView?.showLoading()
        // The six fields go to addMemo in the order received; loading is cleared on success,
        // server error and stream error alike.
        val disposable = service.addMemo(textType, memoId, title, time, tableId, remarks)
            .subscribe({ baseResponse ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        // On success the view shows the server message, not a data payload.
                        showFeedback(baseResponse.msg)
                    } else {
                        showError(baseResponse.msg, baseResponse.code)
                    }
                    dismissLoading()
                }
            }, { error ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }
}
