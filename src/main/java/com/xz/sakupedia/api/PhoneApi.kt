package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * PhoneApi - 手机号接口
 * 
 * 1. verifyAccount(): 提交手机号与密码
 */
class PhoneApi {

    /**
     * 提交手机号与密码
     * 
     * @param mobile String: 手机号
     * @param password String: 密码
     * @return Flowable<BaseResponse<PhoneNumberBean>>: 包含手机号信息的响应
     */
    fun verifyAccount(mobile: String, password: String): Flowable<BaseResponse<PhoneNumberBean>> {
        // Sends mobile together with password, neither validated here, and returns PhoneNumberBean
        // rather than an empty result.
        return ApiClient.apiService.verifyAccount(mobile, password)
            .compose(SchedulerTransformers.createIoToMain())
    }

}
