package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 报告 P层
 */
interface ReportPresenter : BaseContract.BasePresenter<ReportView> {
    fun loadBudget(y: String, m: String)
    fun saveBudget(y: Int, m: Int, budget: String, flag: Boolean)
}
