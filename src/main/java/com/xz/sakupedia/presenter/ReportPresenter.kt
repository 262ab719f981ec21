/*
 * Requests report table data of a given type from ReportTableApi and passes it to ReportView, or
 * shows the server msg and code when the response is not a success. The service is private to this
 * presenter and created on the first request.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.ReportPresenter as IReportPresenter
import com.xz.sakupedia.contract.ReportView
import com.xz.sakupedia.api.ReportTableApi
import com.xz.sakupedia.error.ErrorMessages

class ReportPresenter : BasePresenter<ReportView>(), IReportPresenter {

    private val service by lazy { ReportTableApi() }

    override fun loadReportTable(type: Int) {
        mRootView?.showLoading()
        // type is forwarded unchanged; loading is dismissed on every outcome while the
        // view is attached.
        val disposable = service.getReportTable(type)
            .subscribe({ baseResponse ->
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        showReport(baseResponse.data)
                    } else {
                        showError(baseResponse.msg, baseResponse.code)
                    }
                    dismissLoading()
                }
            }, { error ->
                mRootView?.let {
                    // Errors raised by the stream arrive as a throwable, converted to text by
                    // ErrorMessages.toMessage and paired with the fixed ErrorMessages.code.
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }

}
