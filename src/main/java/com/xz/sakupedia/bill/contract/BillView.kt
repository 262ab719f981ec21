package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.data.local.entity.BillChartBean
import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 流水 视图层
 */
interface BillView : BaseContract.BaseView {

    /**
     * 显示流水数据
     */
    fun showBill(bill: BillChartBean)

    /**
     * 显示流水列表数据
     */
    fun showBillList(billList: BillChartBean)

    /**
     * 显示流水详情数据
     */
    fun showBillDetail(billDetail: BillChartBean)
}
