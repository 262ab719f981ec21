package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.ReportTableBean

/**
 * @Description 报表 View
 */
interface ReportView : IBaseLoading {

    fun showReport(table: ReportTableBean)

    /**
     * msg may be null; implementations must not assume error text.
     */
    fun showError(msg: String?, errorCode: Int)
}
