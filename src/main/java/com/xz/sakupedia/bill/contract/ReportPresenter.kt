package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 报告 P层
 */
interface ReportPresenter : BaseContract.BasePresenter<ReportView> {

}
