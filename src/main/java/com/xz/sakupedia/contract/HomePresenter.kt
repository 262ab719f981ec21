/*
 * Presenter contract for the home screen: monthly bills by year and month strings, ads status, and
 * two uploads that each take a JSON string.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 主页 Presenter
 */
interface HomePresenter : IPresenter<HomeView> {
    fun loadMonthlyBills(mYear: String, mMonth: String)
    fun fetchAdsStatus()
    fun uploadOfflineBills(json_string: String)
    fun uploadBudgets(json_string: String)
}
