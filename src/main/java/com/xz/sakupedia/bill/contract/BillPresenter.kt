/*
 * Declares presenter calls for the year, month and week bill charts, each taking a year, a period
 * string and a type.
 */
package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 流水 P层
 */
interface BillPresenter : BaseContract.BasePresenter<BillView> {
    fun loadYearChart(year: String, month: String, type: Int)
    fun loadMonthChart(year: String, month: String, type: Int)
    fun loadWeekChart(year: String, month_week: String, type: Int)
}
