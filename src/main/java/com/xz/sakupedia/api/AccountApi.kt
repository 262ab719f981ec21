package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.LoginStateBean
import com.xz.sakupedia.mvp.model.bean.PwdstatusBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * AccountApi - 账户数据接口
 * 
 * 1. getPasswordStatus(): 获取密码状态
 * 2. sendSmsCode(): 发送短信验证码
 * 3. loginByCode(): 使用验证码登录
 * 4. changePassword(): 修改密码
 * 5. login(): 用户登录
 */
class AccountApi {

    /**
     * 获取密码状态
     * 
     * @param mobile String: 手机号
     * @return Flowable<BaseResponse<PwdstatusBean>>: 包含密码状态的响应
     */
    fun getPasswordStatus(mobile: String): Flowable<BaseResponse<PwdstatusBean>> {
        // Only the mobile number is sent, and the result comes back as PwdstatusBean.
        return ApiClient.apiService.checkPasswordStatus(mobile)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 发送短信验证码
     * 
     * @param mobile String: 手机号
     * @param smsType String: 短信类型
     * @return Flowable<BaseResponse<Any>>: 发送结果的响应
     */
    fun sendSmsCode(mobile: String, smsType: String): Flowable<BaseResponse<Any>> {
        // UserApi.sendVerificationSms() calls this same service method. smsType is forwarded
        // unchanged, and its accepted values are not checked here.
        return ApiClient.apiService.sendSms(mobile, smsType)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 使用验证码登录
     * 
     * @param mobile String: 手机号
     * @param verificationCode String: 验证码
     * @return Flowable<BaseResponse<LoginStateBean>>: 包含登录状态的响应
     */
    fun loginByCode(mobile: String, verificationCode: String): Flowable<BaseResponse<LoginStateBean>> {
        // Returns LoginStateBean, the same type as login(), so both login paths can feed one
        // consumer.
        return ApiClient.apiService.loginWithMobile(mobile, verificationCode)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 修改密码
     * 
     * @param old_password String: 旧密码
     * @param new_password String: 新密码
     * @param confirm_newpassword String: 确认新密码
     * @return Flowable<BaseResponse<Any>>: 修改结果的响应
     */
    fun changePassword(
        old_password: String,
        new_password: String,
        confirm_newpassword: String
    ): Flowable<BaseResponse<Any>> {
        // The three passwords are not compared here. A mismatch between new_password and
        // confirm_newpassword is left to the service.
        return ApiClient.apiService
            .changePassword(old_password, new_password, confirm_newpassword)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 用户登录
     * 
     * @param mobile String: 手机号
     * @param password String: 密码
     * @return Flowable<BaseResponse<LoginStateBean>>: 包含登录状态的响应
     */
    fun login(mobile: String, password: String): Flowable<BaseResponse<LoginStateBean>> {
        // mobile and password are forwarded as given, with no trimming or emptiness check.
        return ApiClient.apiService.loginWithPassword(mobile, password)
            .compose(SchedulerTransformers.createIoToMain())
    }
}
