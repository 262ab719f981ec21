package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * BillingApi - 记账数据接口
 * 
 * 1. updateBilling(): 修改或删除记账记录
 */
class BillingApi {

    /**
     * 修改或删除记账记录
     * 
     * @param billing_amount String: 记账金额
     * @param remarks String: 备注信息
     * @return Flowable<BaseResponse<Any>>: 修改操作结果的响应
     */
    fun updateBilling(
        categoryId: Int,
        billing_amount: String,
        remarks: String,
        date: Long,
        billingId: Int,
        updateType: Int
    ): Flowable<BaseResponse<Any>> {
        // The order is categoryId, amount, remarks, date, billingId, updateType, which differs from
        // addKeepAccount(). Keep it matching the service signature, because the Int ids can swap
        // silently.
        return ApiClient.apiService.updateBilling(
            categoryId,
            billing_amount,
            remarks,
            date,
            billingId,
            updateType
        ).compose(SchedulerTransformers.createIoToMain())
    }

}
