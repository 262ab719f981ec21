package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.CountPresenter
import com.xz.sakupedia.contract.CountView
import com.xz.sakupedia.api.BillingApi
import com.xz.sakupedia.error.ErrorMessages

class BillingPresenter : BasePresenter<CountView>(),CountPresenter{
    val service by lazy { BillingApi() }

    override fun addBilling(
        billingType: Int,
        billing_amount: String,
        remarks: String,
        billingTime: Long,
        categoryId: Int,
        subCategoryId: Int
    ) {
        mRootView?.showLoading()
        // billing_amount stays a String all the way to the API; no parsing or validation happens
        // here.
        val disposable = service.addBilling(
            billingType, billing_amount, remarks, billingTime,
            categoryId, subCategoryId
        )
            .subscribe({ baseResponse ->
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        // On success nothing from the response is used; the view is only asked to
                        // resetCount.
                        resetCount()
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
