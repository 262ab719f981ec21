/*
 * Fetches a billing count for one year from MiscApi and passes the response data to BillingView,
 * or the server msg and code when the response is not a success. Loading is shown before the
 * request and dismissed in both callbacks while a view is attached.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.BillingView
import com.xz.sakupedia.contract.BillingPresenter as IBillingPresenter
import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.error.ErrorMessages

class BillingCountPresenter :BasePresenter<BillingView>(),IBillingPresenter{
    val service by lazy { MiscApi() }


    override fun loadBillingCount(year: Int) {
        mRootView?.showLoading()
        // year is forwarded unchanged; its format is whatever getBillingCount expects.
        val disposable = service.getBillingCount(year)
            .subscribe({
                baseResponse ->
                mRootView?.run {
                    // data is read only when isSuccess holds; in every other case msg and code go
                    // to showError instead.
                    if (baseResponse.isSuccess)
                    {
                        showBillingCount(baseResponse.data)
                    }else{
                        showError(baseResponse.msg,baseResponse.code)
                    }
                    dismissLoading()
                }
            },{
                error ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }
}
