package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * KeepAccountsApi - 记账数据接口
 * 
 * 1. addKeepAccount(): 添加记账记录
 * 2. getKeepAccounts(): 获取记账数据
 * 3. getAdsStatus(): 获取广告状态
 */
class KeepAccountsApi {

    /**
     * 添加记账记录
     * 
     * @param category_name String: 分类名称
     * @param billing_amount String: 记账金额
     * @param remarks String: 备注信息
     * @return Flowable<BaseResponse<Any>>: 添加操作结果的响应
     */
    fun addKeepAccount(
        categoryId: Int,
        imageId: Int,
        category_name: String,
        type: Int,
        billing_amount: String,
        date: Long,
        remarks: String
    ): Flowable<BaseResponse<Any>> {
        // Unlike BillingApi.updateBilling(), imageId comes second, category_name third and remarks
        // last. The Int and String neighbours can swap without a compile error.
        return ApiClient.apiService.addBilling(
            categoryId,
            imageId,
            category_name,
            type,
            billing_amount,
            date,
            remarks
        ).compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取记账数据
     * 
     * @return Flowable<BaseResponse<KeepAccountsBean>>: 包含记账数据的响应
     */
    fun getKeepAccounts(): Flowable<BaseResponse<KeepAccountsBean>> {
        // Sends no parameters, so there is no paging or filtering on this side.
        return ApiClient.apiService.getBookCategory()
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取广告状态
     * 
     * @return Flowable<BaseResponse<AdsStatusBean>>: 包含广告状态数据的响应
     */
    fun getAdsStatus(): Flowable<BaseResponse<AdsStatusBean>> {
        // This is the same service call as AppApi.getAdsStatus(), returning AdsStatusBean through
        // the same scheduler transform.
        return ApiClient.apiService.getAdsConfiguration()
            .compose(SchedulerTransformers.createIoToMain())
    }

}
