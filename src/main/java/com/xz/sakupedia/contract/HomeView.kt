/*
 * View contract for the home screen, with separate callbacks for bills, ads status, each upload
 * completion and errors.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.HomeBean

/**
 * @Description 主页 View
 */
interface HomeView : IBaseLoading {

    /**
     * Income, expenses and budget arrive as nullable strings, so implementations must handle null,
     * while the bill list and customer info are non-null.
     */
    fun showHomeBills(billList: List<HomeBean.BillBean>,
                        income: String?,
                        expenses: String?,
                        budget: String?,
                        customerInfo: HomeBean.CustomerInfo )

    fun showHomeAds(adsStatus: AdsStatusBean)

    fun onBillsUploaded()

    fun onBudgetsUploaded()

    fun showError(msg: String, errorCode: Int)
}
