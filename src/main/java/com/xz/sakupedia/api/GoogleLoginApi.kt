package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.GoogleBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * GoogleLoginApi - Google登录接口
 * 
 * 1. loginWithGoogle(): 使用Google登录
 */
class GoogleLoginApi {

    /**
     * Google登录
     * 
     * @param google_userid String: Google用户ID
     * @param google_token String: Google访问令牌
     * @param google_name String: Google昵称
     * @param google_email String: Google邮箱
     * @param google_photo String: Google头像
     * @param mobile String: 用户手机号
     * @return Flowable<BaseResponse<GoogleBean>>: 包含Google登录信息的响应
     */
    fun loginWithGoogle(
        google_userid: String,
        google_token: String,
        google_name: String,
        google_email: String,
        google_photo: String,
        mobile: String
    ): Flowable<BaseResponse<GoogleBean>> {
        // These are six String arguments in a row, so the compiler cannot catch a misordered name,
        // email or photo. The order must match the service method exactly. Empty values are
        // forwarded unchanged.
        return ApiClient.apiService.loginWithGoogle(
            google_userid,
            google_token,
            google_name,
            google_email,
            google_photo,
            mobile
        ).compose(SchedulerTransformers.createIoToMain())
    }

}
