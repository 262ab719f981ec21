/*
 * Drives profile screens: it updates user info, loads it, and uploads locally stored bills and
 * budgets, with each result reported to UserView. Each method subscribes to a request from a
 * lazily created service and sends a successful response to a view callback. A rejection or thrown
 * error goes to showError, and the disposable is registered with addSubscription. The upload
 * methods delete the matching local records from AccountRepository only after the server accepts
 * them, so a failed upload leaves local data in place.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.api.GoogleLoginApi
import com.xz.sakupedia.api.PersonalApi
import com.xz.sakupedia.api.UserApi
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.UserPresenter
import com.xz.sakupedia.contract.UserView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.UserBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import io.reactivex.functions.Consumer

class ProfilePresenter : BasePresenter<UserView>(), UserPresenter {

    /**
     * Each service is created through its factory object on first access and then reused for the
     * presenter's lifetime.
     */
    private val personalService : PersonalApi by lazy(PersonalServiceFactory)

    private val userService : UserApi by lazy(UserServiceFactory)

    private val googleService : GoogleLoginApi by lazy(GoogleServiceFactory)

    private val appService : AppApi by lazy(AppServiceFactory)

    /**
     * Sends all six fields in one request, and on success the same type string is passed back to
     * onProfileUpdated.
     */
    override fun updateProfile(type: String, head_type: String, sex: String, birthday: String, phone: String, verificationCode: String) {
        mRootView?.showLoading()
        val disposable = userService.updateUserInfo(type, head_type, sex, birthday, phone, verificationCode)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.apply {
                        // The indicator is dismissed before the result is shown, so the view's
                        // callback runs after loading has ended.
                        dismissLoading()
                        if (response.isSuccess) {
                            onProfileUpdated(type)
                        } else {
                            showError(response.msg,response.code)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                        dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }

    /**
     * json_string is passed unchanged to submitOfflineData.
     */
    override fun uploadBills(json_string: String) {
        mRootView?.showLoading()
        val disposable = appService.submitOfflineData(json_string)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.apply {
                        if (response.isSuccess) {
                            // The deletion sits inside mRootView?.apply, so local bills are
                            // cleared only while a view is attached. On rejection or error they
                            // are kept.
                            AccountRepository.getInstance().deleteAllBills()
                            onBillsUploaded(2)
                        } else {
                            showError(response.msg,response.code)
                        }
                        dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                        dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }

    /**
     * Runs without showing or dismissing the loading indicator and otherwise mirrors uploadBills:
     * budgets in AccountRepository are deleted only on an accepted response received while a view
     * is attached.
     */
    override fun uploadBudgets(json_string: String) {
        val disposable = appService.submitBudgets(json_string)
            .subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    mRootView?.apply {
                        if (response.isSuccess) {
                            AccountRepository.getInstance().deleteAllBudgets()
                            onBudgetsUploaded()
                        } else {
                            showError(response.msg,response.code)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                    }
                }
            })
        addSubscription(disposable)
    }

    /**
     * Fetches the current user and passes the UserBean to showUser.
     */
    override fun loadUserInfo() {
        mRootView?.showLoading()
        val disposable = userService.getUserInfo()
            .subscribe(object : Consumer<BaseResponse<UserBean>> {
                override fun accept(response: BaseResponse<UserBean>) {
                    mRootView?.apply {
                        dismissLoading()
                        if (response.isSuccess) {
                            // A successful response with null data shows nothing beyond dismissing
                            // the indicator.
                            response.data?.apply {
                                showUser(this)
                            }
                        } else {
                            showError(response.msg,response.code)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    mRootView?.apply {
                        // Arguments are evaluated left to right, so code is read after
                        // toMessage(e).
                        showError(ErrorMessages.toMessage(e),ErrorMessages.code)
                        dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }


}
