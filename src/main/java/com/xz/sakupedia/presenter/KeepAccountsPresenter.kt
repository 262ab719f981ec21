/*
 * Loads ad status and the account book from KeepAccountsApi and submits new entries, forwarding
 * each result to AdsKeepAccountsView. Every call subscribes to a request and routes a successful
 * response to a view callback. A rejected response or a thrown error goes to showError, and the
 * disposable is then registered with addSubscription. The last successfully loaded
 * KeepAccountsBean is kept in keepAccounts. Callbacks are skipped entirely whenever mRootView is
 * null.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.KeepAccountsApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.AdsKeepAccountsPresenter
import com.xz.sakupedia.contract.AdsKeepAccountsView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import io.reactivex.functions.Consumer

class KeepAccountsPresenter : BasePresenter<AdsKeepAccountsView>(), AdsKeepAccountsPresenter {

    /**
     * Holds the data of the most recent successful loadKeepAccounts response, and stays null until
     * one arrives.
     */
    private var keepAccounts : KeepAccountsBean? = null

    private val service : KeepAccountsApi by lazy(KeepAccountsServiceFactory)

    /**
     * Shows the loading indicator, then dismisses it after whichever outcome arrives.
     */
    fun loadAdsStatus() {
        mRootView?.showLoading()
        val disposable = service.getAdsStatus().subscribe(object : Consumer<BaseResponse<AdsStatusBean>> {
            override fun accept(response: BaseResponse<AdsStatusBean>) {
                mRootView?.apply {
                    if (response.isSuccess) {
                        showAdsStatus(response.data)
                    } else {
                        showError(response.msg,response.code)
                    }
                    dismissLoading()
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                mRootView?.apply {
                    // Kotlin evaluates arguments left to right, so ErrorMessages.code is read
                    // after toMessage(e) has run.
                    showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                    dismissLoading()
                }
            }
        })
        addSubscription(disposable)
    }

    /**
     * Unlike loadAdsStatus it does not call showLoading, yet it dismisses the indicator on every
     * outcome.
     */
    fun loadKeepAccounts() {
        val disposable = service.getKeepAccounts().subscribe(object : Consumer<BaseResponse<KeepAccountsBean>> {
            override fun accept(response: BaseResponse<KeepAccountsBean>) {
                mRootView?.apply {
                    if (response.isSuccess) {
                        keepAccounts = response.data
                        showKeepAccounts(keepAccounts!!)
                    } else {
                        showError(response.msg,response.code)
                    }
                    dismissLoading()
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                    dismissLoading()
                }
            }
        })
        addSubscription(disposable)
    }

    /**
     * billingTime is in milliseconds, and integer division turns 1700000000123 into 1700000000,
     * dropping the fraction of a second. On a delivered response the indicator is dismissed before
     * the success or error callback runs.
     */
    fun addKeepAccount(categoryId : Int, imageId : Int, category_name : String, type : Int, billing_amount : String,
                       billingTime : Long,remarks : String) {
        // the server expects the time in seconds
        val disposable = service.addKeepAccount(categoryId,
            imageId, category_name, type, billing_amount, billingTime/1000, remarks)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.apply {
                        dismissLoading()
                        if (response.isSuccess) {
                            onKeepAccountAdded()
                        } else {
                            showError(response.msg,response.code)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                    }
                }
            })
        addSubscription(disposable)
    }

}
