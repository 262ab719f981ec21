/*
 * Sends a memo edit through MiscApi and reports the result to the attached MemoEditView, showing
 * loading before the request starts. On a successful response the server msg goes to
 * showMemoEdited; otherwise msg and code go to showError. The subscription is handed to
 * addSubscription from the base presenter.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.MemoEditPresenter
import com.xz.sakupedia.contract.MemoEditView
import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.DebugLog

class AddRecordPresenter : BasePresenter<MemoEditView>(), MemoEditPresenter {
    val service by lazy { MiscApi() }


    override fun editMemo(
        editType: Int,
        recordId: Int,
        title: String,
        reminderTime: Long,
        repeatCycle: Int,
        remarks: String
    ) {
        mRootView?.showLoading()
        // The six fields go to editMemo in the order received; loading is cleared on success,
        // server error and stream error alike.
        val disposable = service.editMemo(editType, recordId, title, reminderTime, repeatCycle, remarks)
            .subscribe({ baseResponse ->
                DebugLog.log("请求啦~~~~~~")
                // run on a null view skips the whole block, so a reply that arrives after the view
                // is gone changes nothing.
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        showMemoEdited(baseResponse.msg)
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
