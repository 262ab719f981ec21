package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.UserBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * UserApi - 用户信息接口
 * 
 * 1. updateUserInfo(): 更新用户信息
 * 2. getUserInfo(): 获取用户信息
 * 3. sendVerificationSms(): 发送验证短信
 */
class UserApi {

    /**
     * 更新用户信息
     * 
     * @param type String: 更新类型
     * @param head_type String: 头像类型
     * @param sex String: 性别
     * @param birthday String: 生日
     * @param phone String: 手机号
     * @param verificationCode String: 验证码
     * @return Flowable<BaseResponse<Any>>: 更新结果的响应
     */
    fun updateUserInfo(
        type: String,
        head_type: String,
        sex: String,
        birthday: String,
        phone: String,
        verificationCode: String
    ): Flowable<BaseResponse<Any>> {
        // All six fields are Strings passed by position, so swapping sex and birthday, say, still
        // compiles. Keep the order matching the service.
        return ApiClient.apiService.updateUserProfile(
            type,
            head_type,
            sex,
            birthday,
            phone,
            verificationCode
        ).compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取用户信息
     * 
     * @return Flowable<BaseResponse<UserBean>>: 包含用户信息的响应
     */
    fun getUserInfo(): Flowable<BaseResponse<UserBean>> {
        // Sends no arguments and returns UserBean through the same transform as the other calls.
        return ApiClient.apiService.getUserInfo()
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 发送验证短信
     * 
     * @param mobile String: 手机号
     * @param smsType String: 短信类型
     * @return Flowable<BaseResponse<Any>>: 发送结果的响应
     */
    fun sendVerificationSms(mobile: String, smsType: String): Flowable<BaseResponse<Any>> {
        // Calls the service's sendSms(), the same method that AccountApi.sendSmsCode() uses.
        return ApiClient.apiService.sendSms(mobile, smsType)
            .compose(SchedulerTransformers.createIoToMain())
    }

}
