package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description Text Presenter
 */
interface TextPresenter : IPresenter<TextView2> {
    fun submitBudget(budget_amount: String, budget_type: Int, current_year_month: Int)
}
