/*
 * Presenter contract, typed to ReportView, that loads a report table selected by an Int type.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 报表 Presenter
 */
interface ReportPresenter : IPresenter<ReportView> {
    fun loadReportTable(type: Int)
}
