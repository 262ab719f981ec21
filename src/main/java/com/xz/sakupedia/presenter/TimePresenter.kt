/*
 * Saves and loads billing-reminder settings through MiscApi for TimePageView. saveTimePage sends
 * the reminder fields to setBillingReminder, and loadTimeRecords fetches a TimePageBean from
 * getTimePage. Both show loading, pass a failed reply's msg and code to showError, and dismiss
 * loading after any outcome while a view is attached. Each disposable goes to addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.TimePagePresenter
import com.xz.sakupedia.contract.TimePageView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.TimePageBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class TimePresenter : BasePresenter<TimePageView>(), TimePagePresenter {
    /**
     * Lazy: built on the first save or load and then shared by both.
     */
    private val timeService by lazy { MiscApi() }

    /**
     * The reminder time, id, repeat cycle and status are sent together. Success shows only the
     * reply's msg as text; any data in the reply is ignored.
     */
    override fun saveTimePage(reminderTime: Long, reminderId: Int, repeatCycle: Int, status: Int) {
        mRootView?.showLoading()
        // The arguments go to setBillingReminder in the order they arrive, and none of them is
        // range-checked here.
        val disposable = timeService.setBillingReminder(reminderTime, reminderId, repeatCycle, status)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.let {
                    if (response.isSuccess) {
                        it.showTimePageSaved(response.msg)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    // dismissLoading follows both branches; if the view has detached, neither the
                    // result nor the dismissal happens.
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    // For a thrown error both the text and the code come from ErrorMessages, never
                    // from reply fields.
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)

    }

    //加载周时间页信息

    override fun loadTimeRecords() {
        // Loading is shown before the request starts and cleared on each outcome while a view is
        // attached.
        mRootView?.showLoading()

        val disposable = timeService.getTimePage()
            .subscribe(Consumer<BaseResponse<TimePageBean>> { response ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.let {
                    // Unlike saveTimePage, success hands the response data, not its message, to
                    // showTimePage.
                    if (response.isSuccess) {
                        it.showTimePage(response.data)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    // A network or parsing failure leaves the page without data and shows only the
                    // mapped error.
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)

    }




}
