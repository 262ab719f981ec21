package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.HomeBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * AppApi - 应用数据接口
 * 
 * 1. registerPushToken(): 注册推送Token
 * 2. getHomeStats(): 获取首页统计数据
 * 3. submitOfflineData(): 提交离线数据
 * 4. submitBudgets(): 提交预算
 * 5. getAdsStatus(): 获取广告状态
 */
class AppApi {

    /**
     * 注册推送Token
     * 
     * @param app_name String: 应用名称
     * @param push_token String: 推送Token
     * @return Flowable<BaseResponse<Any>>: 注册操作结果的响应
     */
    fun registerPushToken(app_name: String, push_token: String): Flowable<BaseResponse<Any>> {
        // app_name and push_token are forwarded unchanged. This class keeps no record of a
        // registered token.
        return ApiClient.apiService.uploadFirebaseToken(app_name, push_token)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取首页统计数据
     * 
     * @param year String: 年份
     * @param month String: 月份
     * @return Flowable<BaseResponse<HomeBean>>: 包含首页统计数据的响应
     */
    fun getHomeStats(year: String, month: String): Flowable<BaseResponse<HomeBean>> {
        // year and month are Strings passed as given, with no range check here.
        return ApiClient.apiService.getBillingList(year, month)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 提交离线数据
     * 
     * @param json_string String: 数据JSON字符串
     * @return Flowable<BaseResponse<Any>>: 提交操作结果的响应
     */
    fun submitOfflineData(json_string: String): Flowable<BaseResponse<Any>> {
        // json_string must already be serialized by the caller. This method neither builds nor
        // validates it.
        return ApiClient.apiService.batchAddBilling(json_string)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 提交预算
     * 
     * @param json_string String: 预算JSON字符串
     * @return Flowable<BaseResponse<Any>>: 提交操作结果的响应
     */
    fun submitBudgets(json_string: String): Flowable<BaseResponse<Any>> {
        // It has the same shape as submitOfflineData() but calls a separate service method, so one
        // cannot stand in for the other.
        return ApiClient.apiService.setBudget(json_string)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取广告状态
     * 
     * @return Flowable<BaseResponse<AdsStatusBean>>: 包含广告状态数据的响应
     */
    fun getAdsStatus(): Flowable<BaseResponse<AdsStatusBean>> {
        // KeepAccountsApi.getAdsStatus() makes this same service call.
        return ApiClient.apiService.getAdsConfiguration()
            .compose(SchedulerTransformers.createIoToMain())
    }

}
