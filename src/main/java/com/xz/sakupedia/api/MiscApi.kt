package com.xz.sakupedia.api

import com.xz.sakupedia.mvp.model.bean.BillingCountBean
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.mvp.model.bean.TimePageBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient
import io.reactivex.Flowable

/**
 * MiscApi - 杂项数据接口
 * 
 * 1. sendFeedback(): 发送反馈
 * 2. getMemos(): 获取备忘录列表
 * 3. editMemo(): 添加、编辑或删除备忘录
 * 4. setPassword(): 设置密码
 * 5. getTimePage(): 获取时间页面数据
 * 6. setBillingReminder(): 设置记账提醒
 * 7. resetPassword(): 重置密码
 * 8. getBillingCount(): 获取记账数量
 */
class MiscApi {

    /**
     * 发送反馈
     * 
     * @param question String: 问题描述
     * @param contact_way String: 联系方式
     * @return Flowable<BaseResponse<Any>>: 发送结果的响应
     */
    fun sendFeedback(question: String, contact_way: String): Flowable<BaseResponse<Any>> {
        // question and contact_way are forwarded unchanged, so empty strings are sent as is.
        return ApiClient.apiService.submitQuestion(question, contact_way)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取备忘录列表
     * 
     * @return Flowable<BaseResponse<MemoBean>>: 包含备忘录列表的响应
     */
    fun getMemos(): Flowable<BaseResponse<MemoBean>> {
        // Takes no arguments, and the whole memo response arrives as one MemoBean.
        return ApiClient.apiService.getMemoList()
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 添加、编辑或删除备忘录 (editType 1、2、3)
     * 
     * @param title String: 标题
     * @param remarks String: 备注
     * @return Flowable<BaseResponse<Any>>: 添加结果的响应
     */
    fun editMemo(
        editType: Int,
        recordId: Int,
        title: String,
        reminderTime: Long,
        repeatCycle: Int,
        remarks: String
    ): Flowable<BaseResponse<Any>> {
        // The order is editType, recordId, title, reminderTime, repeatCycle, remarks. The three
        // Ints can be swapped and it still compiles.
        return ApiClient.apiService.editMemo(
            editType,
            recordId,
            title,
            reminderTime,
            repeatCycle,
            remarks
        ).compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 设置密码
     * 
     * @param password String: 新密码
     * @param confirm_password String: 确认新密码
     * @return Flowable<BaseResponse<Any>>: 设置结果的响应
     */
    fun setPassword(password: String, confirm_password: String): Flowable<BaseResponse<Any>> {
        // password and confirm_password are not compared here, and the service receives both as
        // typed.
        return ApiClient.apiService.setPassword(password, confirm_password)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取时间页面数据
     * 
     * @return Flowable<BaseResponse<TimePageBean>>: 包含时间页面数据的响应
     */
    fun getTimePage(): Flowable<BaseResponse<TimePageBean>> {
        // No parameters are sent, and TimePageBean is returned as the service builds it.
        return ApiClient.apiService.getBillingReminderPage()
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 设置记账提醒
     * 
     * @return Flowable<BaseResponse<Any>>: 更新结果的响应
     */
    fun setBillingReminder(
        reminderTime: Long,
        reminderId: Int,
        repeatCycle: Int,
        status: Int
    ): Flowable<BaseResponse<Any>> {
        // Only these four are sent. reminderTime is a Long while the others are Int.
        return ApiClient.apiService.setBillingReminder(
            reminderTime,
            reminderId,
            repeatCycle,
            status
        ).compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 重置密码
     * 
     * @param mobile String: 手机号
     * @param password String: 密码
     * @param confirm_password String: 确认密码
     * @param verificationCode String: 验证码
     * @return Flowable<BaseResponse<Any>>: 重置结果的响应
     */
    fun resetPassword(
        mobile: String,
        password: String,
        confirm_password: String,
        verificationCode: String
    ): Flowable<BaseResponse<Any>> {
        // No match check between password and confirm_password happens here, and verificationCode
        // is forwarded unchecked.
        return ApiClient.apiService
            .resetPassword(mobile, password, confirm_password, verificationCode)
            .compose(SchedulerTransformers.createIoToMain())
    }

    /**
     * 获取记账数量
     * 
     * @return Flowable<BaseResponse<BillingCountBean>>: 包含记账数量的响应
     */
    fun getBillingCount(year: Int): Flowable<BaseResponse<BillingCountBean>> {
        // year is passed straight through, just as type in ReportTableApi.getReportTable().
        return ApiClient.apiService.getBillingCount(year)
            .compose(SchedulerTransformers.createIoToMain())
    }

}
