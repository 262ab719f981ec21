package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.data.local.entity.BillsByDay
import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 本地预算 视图层
 */
interface LocalBudgetView : BaseContract.BaseView {

    /**
     * Shows the month's bills and its budget (empty when none is set)
     */
    fun showMonthBills(monthBills: BillsByDay, budget: String)

    /**
     * The month has no bills; shows the budget alone
     */
    fun showNoBills(budget: String)

    /**
     * The budget was saved
     */
    fun showBudgetSaved(budget: String)
}
