package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.FacebookBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * FacebookLoginApi - Facebook登录接口
 * 
 * 1. loginWithFacebook(): 使用Facebook登录
 */
class FacebookLoginApi {

    /**
     * Facebook登录
     * 
     * @param facebook_userid String: Facebook用户ID
     * @param facebook_token String: Facebook访问令牌
     * @param mobile String: 用户手机号
     * @return Flowable<BaseResponse<FacebookBean>>: 包含Facebook登录信息的响应
     */
    fun loginWithFacebook(
        facebook_userid: String,
        facebook_token: String,
        mobile: String
    ): Flowable<BaseResponse<FacebookBean>> {
        // The token and mobile go out as plain Strings with no checks here, so an empty mobile is
        // sent as is. The reply is a FacebookBean.
        return ApiClient.apiService.loginWithFacebook(
            facebook_userid,
            facebook_token,
            mobile
        ).compose(SchedulerTransformers.createIoToMain())
    }

}
