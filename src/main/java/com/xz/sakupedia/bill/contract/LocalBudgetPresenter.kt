/*
 * Presenter calls for LocalBudgetView; loadBudget takes year and month as strings, saveBudget as
 * integers.
 */
package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 本地预算 P层
 */
interface LocalBudgetPresenter : BaseContract.BasePresenter<LocalBudgetView> {
    fun loadBudget(y: String, m: String)
    fun saveBudget(y: Int, m: Int, budget: String, monthly: Boolean)
}
