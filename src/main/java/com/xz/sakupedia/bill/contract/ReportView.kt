package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.data.local.entity.BudgetData
import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 报告 视图层
 */
interface ReportView : BaseContract.BaseView {

    /**
     * 显示报告数据
     */
    fun showReport(bill: BudgetData, key: String)

    /**
     * 显示错误信息
     */
    fun showErrorMessage(errorMessage: String)

    /**
     * 显示Toast提示
     */
    fun showToast(message: String)
}
