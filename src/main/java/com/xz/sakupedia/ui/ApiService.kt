/*
 * Declares the Retrofit endpoints that ApiClient.apiService turns into a working implementation,
 * mapping each parameter to a form field, a multipart part or a full URL. Form-encoded methods
 * send their fields in a body that the interceptor then extends with the shared fields. POSTs with
 * no parameters send an empty body, which ends up holding only those shared fields. Because every
 * path starts with a slash, Retrofit resolves it against the host of MyApplication.baseUrl and
 * drops any path segment the base URL has.
 */
package com.xz.sakupedia.ui

import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.BillingCountBean
import com.xz.sakupedia.mvp.model.bean.ClassifyBean
import com.xz.sakupedia.mvp.model.bean.FacebookBean
import com.xz.sakupedia.mvp.model.bean.GoogleBean
import com.xz.sakupedia.mvp.model.bean.HomeBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.mvp.model.bean.LoginStateBean
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.mvp.model.bean.PersonalBean
import com.xz.sakupedia.mvp.model.bean.PhoneNumberBean
import com.xz.sakupedia.mvp.model.bean.PwdstatusBean
import com.xz.sakupedia.mvp.model.bean.ReportTableBean
import com.xz.sakupedia.mvp.model.bean.TimePageBean
import com.xz.sakupedia.mvp.model.bean.UpdateApkInfoBean
import com.xz.sakupedia.mvp.model.bean.UserBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Paths are relative to the base URL set in ApiClient. Each call returns Flowable around a
 * BaseResponse, except uploadAvatar and downloadFile, which return the raw ResponseBody for the
 * caller to read. Every request passes through ApiClient's interceptor, which appends version,
 * device_id, token, customer_id and app_type, so none of those are declared here.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("/api/customer/sendSms")
    fun sendSms(
        @Field("mobile") mobile: String,
        @Field("smsType") smsType: String
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/customer/verifyAccount")
    fun verifyAccount(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Flowable<BaseResponse<PhoneNumberBean>>

    @FormUrlEncoded
    @POST("/api/customer/mobileLogin")
    fun loginWithMobile(
        @Field("mobile") mobile: String,
        @Field("verificationCode") verificationCode: String
    ): Flowable<BaseResponse<LoginStateBean>>

    @FormUrlEncoded
    @POST("/api/customer/Pwd_signIn")
    fun loginWithPassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Flowable<BaseResponse<LoginStateBean>>

    /**
     * The request names no account; the only identifying values it carries are the token and
     * customer_id added by the interceptor.
     */
    @FormUrlEncoded
    @POST("/api/customer/setPassword")
    fun setPassword(
        @Field("password") password: String,
        @Field("confirm_password") confirmPassword: String
    ): Flowable<BaseResponse<Any>>

    @POST("/api/customer/myPort")
    fun getPersonalInfo(): Flowable<BaseResponse<PersonalBean>>

    @FormUrlEncoded
    @POST("/api/customer/mySet")
    fun updateUserProfile(
        @Field("type") type: String,
        @Field("head_type") headType: String,
        @Field("sex") sex: String,
        @Field("birthday") birthday: String,
        @Field("phone") phone: String,
        @Field("verificationCode") verificationCode: String
    ): Flowable<BaseResponse<Any>>

    /**
     * A multipart body skips the form merge, so the common fields travel in the query string, and
     * customer_id and token therefore appear both as parts and as query parameters. The caller
     * builds each RequestBody, and the file part carries its own part name and filename.
     */
    @Multipart
    @POST("/api/customer/uploadAvatar")
    fun uploadAvatar(
        @Part("customer_id") customerId: RequestBody,
        @Part("token") token: RequestBody,
        @Part file: MultipartBody.Part
    ): Flowable<ResponseBody>

    @POST("/api/customer/myInfo")
    fun getUserInfo(): Flowable<BaseResponse<UserBean>>

    @POST("/api/Category/categorySetpage")
    fun getCategorySetPage(): Flowable<BaseResponse<ClassifyBean>>

    /**
     * Int fields are sent as their toString() text, so operate = 2 becomes "operate=2"; sort_list
     * goes through unchanged, exactly as the caller built it.
     */
    @FormUrlEncoded
    @POST("/api/Category/categorySetting")
    fun saveCategorySettings(
        @Field("operate") operate: Int,
        @Field("category_id") categoryId: Int,
        @Field("image_id") imageId: Int,
        @Field("sort_list") sortList: String,
        @Field("type") type: Int,
        @Field("category_name") categoryName: String
    ): Flowable<BaseResponse<Any>>

    @POST("/api/Category/bookCategory")
    fun getBookCategory(): Flowable<BaseResponse<KeepAccountsBean>>

    /**
     * json_string carries JSON text serialized by the caller as a single form value, which is
     * percent-encoded like any other field.
     */
    @FormUrlEncoded
    @POST("/api/billing/billingBatchAdd")
    fun batchAddBilling(@Field("json_string") jsonString: String): Flowable<BaseResponse<Any>>

    /**
     * year and month are passed as Strings here, while getBillingCount takes year as an Int; both
     * produce the same digits in the body.
     */
    @FormUrlEncoded
    @POST("/api/Billing//billingList")
    fun getBillingList(@Field("year") year: String, @Field("month") month: String): Flowable<BaseResponse<HomeBean>>

    @POST("/api/Memorandum/memolist")
    fun getMemoList(): Flowable<BaseResponse<MemoBean>>

    /**
     * reminder_time is a Long written as its decimal digits, and no unit conversion happens on
     * this side.
     */
    @FormUrlEncoded
    @POST("/api/Memorandum/memoEdit")
    fun editMemo(
        @Field("edit_type") editType: Int,
        @Field("record_id") recordId: Int,
        @Field("title") title: String,
        @Field("reminder_time") reminderTime: Long,
        @Field("repeat_cycle") repeatCycle: Int,
        @Field("remarks") remarks: String
    ): Flowable<BaseResponse<Any>>

    /**
     * billing_amount is a String, so the amount's format and decimal places reach the server
     * exactly as the caller wrote them.
     */
    @FormUrlEncoded
    @POST("/api/Billing/billingAdd")
    fun addBilling(
        @Field("category_id") categoryId: Int,
        @Field("image_id") imageId: Int,
        @Field("category_name") categoryName: String,
        @Field("type") type: Int,
        @Field("billing_amount") billingAmount: String,
        @Field("billing_time") billingTime: Long,
        @Field("remarks") remarks: String
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/Billing/billingUpdate")
    fun updateBilling(
        @Field("category_id") categoryId: Int,
        @Field("billing_amount") billingAmount: String,
        @Field("remarks") remarks: String,
        @Field("billing_time") billingTime: Long,
        @Field("billing_id") billingId: Int,
        @Field("update_type") updateType: Int
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/budget/setUp")
    fun setBudget(@Field("json_string") jsonString: String): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/Customer/addQuestion")
    fun submitQuestion(@Field("question") question: String, @Field("contact_way") contactWay: String): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/Billing/reportTable")
    fun getReportTable(@Field("type") type: Int): Flowable<BaseResponse<ReportTableBean>>

    @FormUrlEncoded
    @POST("/api/customer/changePassword")
    fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("confirm_newpassword") confirmNewPassword: String
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/customer/forgetPassword")
    fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("confirm_password") confirmPassword: String,
        @Field("verificationCode") verificationCode: String
    ): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/api/Billing/billingCount")
    fun getBillingCount(@Field("year") year: Int): Flowable<BaseResponse<BillingCountBean>>

    /**
     * Kotlin's non-null types rule out null here; an empty mobile still produces a "mobile=" field
     * in the body.
     */
    @FormUrlEncoded
    @POST("/api/customer/facebookLogin")
    fun loginWithFacebook(
        @Field("facebook_userid") facebookUserId: String,
        @Field("facebook_token") facebookToken: String,
        @Field("mobile") mobile: String
    ): Flowable<BaseResponse<FacebookBean>>

    @FormUrlEncoded
    @POST("/api/customer/googleLogin")
    fun loginWithGoogle(
        @Field("google_userid") googleUserId: String,
        @Field("google_token") googleToken: String,
        @Field("google_name") googleName: String,
        @Field("google_email") googleEmail: String,
        @Field("google_photo") googlePhoto: String,
        @Field("mobile") mobile: String
    ): Flowable<BaseResponse<GoogleBean>>

    @POST("/api/Billing/billingReminder_page")
    fun getBillingReminderPage(): Flowable<BaseResponse<TimePageBean>>

    @FormUrlEncoded
    @POST("/api/Billing/billingReminder")
    fun setBillingReminder(
        @Field("reminder_time") reminderTime: Long,
        @Field("reminder_id") reminderId: Int,
        @Field("repeat_cycle") repeatCycle: Int,
        @Field("status") status: Int
    ): Flowable<BaseResponse<Any>>

    @POST("/api/System/checkUpgrade")
    fun checkUpgrade(): Flowable<BaseResponse<UpdateApkInfoBean>>

    @FormUrlEncoded
    @POST("/api/customer/passwordcheck")
    fun checkPasswordStatus(@Field("mobile") mobile: String): Flowable<BaseResponse<PwdstatusBean>>

    @FormUrlEncoded
    @POST("/api/Firebase/getFirebasetoken")
    fun uploadFirebaseToken(
        @Field("app_name") appName: String,
        @Field("push_token") pushToken: String
    ): Flowable<BaseResponse<Any>>

    @POST("/api/customer/advertisingConfiguration")
    fun getAdsConfiguration(): Flowable<BaseResponse<AdsStatusBean>>

    @FormUrlEncoded
    @POST("/api/customer/advertisingClick")
    fun recordAdClick(@Field("ads_name") adsName: String): Flowable<BaseResponse<Any>>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Flowable<ResponseBody>

}
