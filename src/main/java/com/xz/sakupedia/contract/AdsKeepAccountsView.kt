package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean

/**
 * @Description 获取广告 View
 */
interface AdsKeepAccountsView : IBaseLoading {

    fun showAdsStatus(adsStatus: AdsStatusBean)

    fun showKeepAccounts(book: KeepAccountsBean)

    /**
     * Takes no argument: the server accepted the new record.
     */
    fun onKeepAccountAdded()

    fun showError(msg: String, errorCode: Int)
}
