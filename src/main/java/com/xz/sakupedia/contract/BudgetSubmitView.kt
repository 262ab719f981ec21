/*
 * Loading view told either the submitted budget amount or an error message and code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description Budget submit View
 */
interface BudgetSubmitView : IBaseLoading {
    fun showBudgetSubmitted(budgetAmount: String)
    fun showError(msg: String, errorCode: Int)
}
