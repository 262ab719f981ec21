package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.data.local.entity.BillChartBean
import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 流水 视图层
 */
interface BillView : BaseContract.BaseView {

    /**
     * 显示月流水数据
     */
    fun showMonthChart(chart: BillChartBean)

    /**
     * 显示周流水数据
     */
    fun showWeekChart(chart: BillChartBean)

    /**
     * 显示年流水数据
     */
    fun showYearChart(chart: BillChartBean)
}
