/*
 * View contract that receives a ReportTableBean on success, or an error message and code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.ReportTableBean

/**
 * @Description 报表 View
 */
interface ReportView : IBaseLoading {

    fun showReport(table: ReportTableBean)

    fun showError(msg: String, errorCode: Int)
}
