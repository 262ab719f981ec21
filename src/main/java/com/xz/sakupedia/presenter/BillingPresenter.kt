/*
 * Submits a bill change through BillingApi and notifies BillUpdateView when the server accepts it.
 * The six arguments are forwarded in the order received, so billingId and updateType must arrive
 * in the positions updateBilling expects. Server errors and stream errors both end in showError
 * followed by dismissLoading.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.BillUpdatePresenter
import com.xz.sakupedia.contract.BillUpdateView
import com.xz.sakupedia.api.BillingApi
import com.xz.sakupedia.error.ErrorMessages

class BillingPresenter : BasePresenter<BillUpdateView>(),BillUpdatePresenter{
    val service by lazy { BillingApi() }

    override fun updateBilling(
        categoryId: Int,
        billing_amount: String,
        remarks: String,
        billingTime: Long,
        billingId: Int,
        updateType: Int
    ) {
        mRootView?.showLoading()
        val disposable = service.updateBilling(
            categoryId, billing_amount, remarks, billingTime,
            billingId, updateType
        )
            .subscribe({ baseResponse ->
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        // On success nothing from the response is used; the view is only told
                        // onBillUpdated.
                        onBillUpdated()
                    } else {
                        showError(baseResponse.msg, baseResponse.code)
                    }
                    dismissLoading()
                }
            }, { error ->
                mRootView?.let {
                    // The throwable is turned into text by ErrorMessages.toMessage and paired with
                    // the fixed ErrorMessages.code.
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }
}
