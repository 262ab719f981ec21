/*
 * Loads monthly bills and ad status for the home screen and uploads locally stored bills and
 * budgets. Each method shows loading, subscribes to one AppApi call and reports the result to the
 * attached HomeView. Callbacks run inside mRootView?.apply, so a response that arrives after the
 * view is gone is dropped, including its dismissLoading. Each disposable is passed to
 * addSubscription from BasePresenter.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.contract.HomePresenter
import com.xz.sakupedia.contract.HomeView
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.HomeBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.error.ErrorMessages
import io.reactivex.functions.Consumer

class BillPresenter : BasePresenter<HomeView>(), HomePresenter {
    /**
     * Built lazily, so the AppApi instance is created on the first request and then reused by all
     * four methods.
     */
    val model: AppApi
            by lazy {
                AppApi()
            }

    /**
     * Holds the last successful monthly payload; it is written only in loadMonthlyBills' success
     * branch.
     */
    private var bill: HomeBean? = null


    /*
     * 获取月账单
     */
    override fun loadMonthlyBills(mYear: String, mMonth: String){
        // Only this method checks attachment before requesting; the others just skip their view
        // calls when mRootView is null.
        checkViewAttached()
        mRootView?.showLoading()

        val subscribe = model.getHomeStats(mYear, mMonth).subscribe(Consumer<BaseResponse<HomeBean>> {
                mRootView?.apply {
                    if (it.isSuccess) {
                        bill = it.data
                        val billBeens = mutableListOf<HomeBean.BillBean>()
                        bill?.billing_list?.forEach { bill ->
                            billBeens.add(
                                    HomeBean.BillBean(
                                            bill.id,
                                            bill.category_id,
                                            bill.image_id,
                                            bill.category_name,
                                            bill.type,
                                            bill.billing_amount,
                                            bill.billing_time,
                                            bill.remarks
                                    )
                            )
                        }
                        // A budget of "-1" reaches the view as an empty string, so "-1" gives ""
                        // while "500" gives "500". A null budget_amount makes equals return false,
                        // so the else branch passes null through.
                        if (bill?.budget_amount.equals("-1")){
                            // The !! dereferences mean a successful response must carry data.
                            showHomeBills(bill!!.billing_list, bill?.income_money, bill?.outlay_money, "", bill!!.customer_info)

                        }else{
                            showHomeBills(bill!!.billing_list, bill?.income_money, bill?.outlay_money, bill?.budget_amount, bill!!.customer_info)
                        }
                        dismissLoading()
                    } else {
                        showError(it.msg, it.code)
                        dismissLoading()
                    }
                }
            }, Consumer {
                mRootView?.apply {
                    // Arguments are evaluated left to right, so ErrorMessages.code is read after
                    // toMessage has handled the throwable.
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })

        addSubscription(subscribe)
    }



    override fun fetchAdsStatus() {

        mRootView?.showLoading()

        val subscribe = model.getAdsStatus().subscribe(Consumer<BaseResponse<AdsStatusBean>> {
                mRootView?.apply {
                    if (it.isSuccess) {
                        showHomeAds(it.data)
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()


                }
            }, Consumer {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })

        addSubscription(subscribe)
    }

    override fun uploadOfflineBills(json_string: String) {
        mRootView?.showLoading()
        val subscribe = model.submitOfflineData(json_string)
            .subscribe(Consumer<BaseResponse<Any>> {
                mRootView?.apply {
                    if (it.isSuccess) {
                        // Local bills are deleted only when the server reports success and a view
                        // is still attached; after a failure they remain stored.
                        AccountRepository.getInstance().deleteAllBills()
                        this.onBillsUploaded()
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()
                }
            }, Consumer {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })
        // Registered like the other calls, so this upload's disposable is held with the rest.
        addSubscription(subscribe)
    }

    override fun uploadBudgets(json_string: String) {
        mRootView?.showLoading()
        val subscribe = model.submitBudgets(json_string)
            .subscribe(Consumer<BaseResponse<Any>> {
                mRootView?.apply {
                    if (it.isSuccess) {
                        // Budgets are cleared before onBudgetsUploaded, and only when the server reports
                        // success.
                        AccountRepository.getInstance().deleteAllBudgets()
                        this.onBudgetsUploaded()
                    } else {
                        showError(it.msg, it.code)
                    }
                    dismissLoading()
                }
            }, Consumer {
                mRootView?.apply {
                    showError(ErrorMessages.toMessage(it), ErrorMessages.code)
                    dismissLoading()
                }
            })
        addSubscription(subscribe)
    }

}
