/*
 * Asks ApiClient.apiService.checkUpgrade() for app update info and returns its Flowable composed
 * with SchedulerTransformers.createIoToMain(); it takes no arguments, so every call sends the same
 * request.
 */
package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.UpdateApkInfoBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * UpdateApi - 更新信息接口
 * 
 * 1. checkUpdate(): 获取应用更新信息
 */
class UpdateApi {

    /**
     * 获取应用更新信息
     * 
     * @return Flowable<BaseResponse<UpdateApkInfoBean>>: 包含更新信息的响应
     */
    fun checkUpdate(): Flowable<BaseResponse<UpdateApkInfoBean>> {
        return ApiClient.apiService.checkUpgrade()
            .compose(SchedulerTransformers.createIoToMain())
    }

}
