/*
 * Exposes one call that fetches personal info from ApiClient.apiService and passes the Flowable
 * through SchedulerTransformers.createIoToMain() before returning it, so callers get a stream
 * already composed the same way as the other API wrappers.
 */
package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.PersonalBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * PersonalApi - 个人信息接口
 * 
 * 1. getPersonalInfo(): 获取个人信息
 */
class PersonalApi {

    /**
     * 获取个人信息
     * 
     * @return Flowable<BaseResponse<PersonalBean>>: 包含个人信息的响应
     */
    fun getPersonalInfo(): Flowable<BaseResponse<PersonalBean>> {
        return ApiClient.apiService.getPersonalInfo()
            .compose(SchedulerTransformers.createIoToMain())
    }
}
