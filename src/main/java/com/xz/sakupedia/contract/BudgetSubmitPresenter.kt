/*
 * Presenter for BudgetSubmitView; submitBudget takes a string amount and integer year and month.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description Budget submit Presenter
 */
interface BudgetSubmitPresenter : IPresenter<BudgetSubmitView> {
    fun submitBudget(budget_amount: String, year: Int, month: Int)
}
