/*
 * Forwards a report-table request to ApiClient.apiService and returns its Flowable after composing
 * it with SchedulerTransformers.createIoToMain().
 */
package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.ReportTableBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * ReportTableApi - 报表表格数据接口
 * 
 * 1. getReportTable(): 获取报表表格数据
 */
class ReportTableApi {

    /**
     * 获取报表表格数据
     * 
     * @return Flowable<BaseResponse<ReportTableBean>>: 包含报表表格数据的响应
     */
    fun getReportTable(type: Int): Flowable<BaseResponse<ReportTableBean>> {
        // type is an Int passed through unchanged; no range check happens here, so any value
        // reaches the service.
        return ApiClient.apiService.getReportTable(type)
            .compose(SchedulerTransformers.createIoToMain())
    }

}
