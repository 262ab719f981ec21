/*
 * Runs the personal page: it loads profile info, uploads a file, and pushes locally stored bills
 * and budgets to the server before deleting them through AccountRepository. Requests go through
 * PersonalApi and AppApi, each built lazily, while uploadFile builds a new TransferClient from
 * MyApplication.baseUrl. Each disposable from the Consumer-based methods is passed to
 * addSubscription. Local rows are deleted only after a successful server response and only while a
 * view is attached, so a failed upload or a detached view leaves the stored data in place.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.api.AppApi
import com.xz.sakupedia.api.GoogleLoginApi
import com.xz.sakupedia.api.PersonalApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.PersonalPresenter as IPersonalPresenter
import com.xz.sakupedia.contract.PersonalView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.PersonalBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.transfer.TransferClient
import com.xz.sakupedia.utils.DebugLog
import com.xz.sakupedia.utils.LoginManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import java.io.File

class PersonalPresenter  : BasePresenter<PersonalView>(), IPersonalPresenter {
    /**
     * Lazy, so it is built only when loadPersonalInfo first runs.
     */
    private val personalService by lazy { PersonalApi() }
    /**
     * Shared by both bill uploads and both budget uploads.
     */
    private val userService by lazy { AppApi() }
    private val googleService by lazy { GoogleLoginApi() }


    fun uploadFile(file: File) {


        // The !! throws a NullPointerException here, before any upload starts, if baseUrl has not
        // been set.
        val baseUrl = MyApplication.baseUrl!!
        val transfer = TransferClient(baseUrl)
        // The customer id and token are read from LoginManager at call time and sent along with
        // the file.
        transfer.uploadFile(
            LoginManager.getCustomerId(),
            LoginManager.getToken(),
            file, object : Observer<ResponseBody> {
                override fun onNext(t: ResponseBody) {

                    DebugLog.log("-------onNext-----")

                }

                override fun onComplete() {

                    DebugLog.log("-------onComplete-----")

                    // Only completion asks the view to refresh; the response body from onNext is
                    // only logged.
                    mRootView?.refreshPersonal()
                }

                // A failure is logged and shown; the view keeps whatever it showed before the
                // upload.
                override fun onError(e: Throwable) {
                    DebugLog.log("" + e.message)
                    mRootView?.showError(ErrorMessages.toMessage(e), ErrorMessages.code)

                }

                override fun onSubscribe(d: Disposable) {
                    DebugLog.log("-------onSubscribe-----")
                }

            })


    }




    /**
     * Step one sends json_string unchanged to submitOfflineData.
     */
    override fun uploadBillsStepOne(json_string: String) {
        // Loading is shown before the request and dismissed after each outcome while a view is
        // attached.
        mRootView?.showLoading()
        val disposable = userService.submitOfflineData(json_string)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                mRootView?.let {
                    // Bills are deleted locally only after the server accepts the offline data,
                    // and only while a view is attached. This method differs from
                    // uploadBillsStepTwo only by passing 1 instead of 2 to onBillsUploaded.
                    if (response.isSuccess) {
                       // deleteAllBills takes no argument, so what it removes does not depend on
                       // json_string.
                       AccountRepository.getInstance().deleteAllBills()
                        it.onBillsUploaded(1)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }
    //加载个人信息
    override fun loadPersonalInfo() {
        mRootView?.showLoading()
        val disposable = personalService.getPersonalInfo()
            .subscribe(Consumer<BaseResponse<PersonalBean>> { response ->
                mRootView?.let {
                    // Here loading is dismissed before the result is shown, the reverse of the
                    // order in the upload methods.
                    it.dismissLoading()
                    if (response.isSuccess) {
                        // response.data is handed to showPersonal as received.
                        it.showPersonal(response.data)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }

    /**
     * No loading indicator is shown. On success budgets are deleted locally and the cache is
     * cleared, whereas uploadBudgetsAndLogout ends in onLogout.
     */
    override fun uploadBudgets(json_string: String) {
        val disposable = userService.submitBudgets(json_string)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                mRootView?.let {
                    if (response.isSuccess) {
                        // Budgets are removed before clearCache is called.
                        AccountRepository.getInstance().deleteAllBudgets()
                        it.clearCache()
                    } else {
                        it.showError(response.msg, response.code)
                    }
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let { it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code) }
            })
        addSubscription(disposable)
    }

    override fun uploadBillsStepTwo(json_string: String) {
        mRootView?.showLoading()
        val disposable = userService.submitOfflineData(json_string)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                mRootView?.let {
                    if (response.isSuccess) {
                       AccountRepository.getInstance().deleteAllBills()
                        it.onBillsUploaded(2)
                    } else {
                        it.showError(response.msg, response.code)
                    }
                    // dismissLoading follows either branch, so an error and the hidden indicator
                    // reach the view together.
                    it.dismissLoading()
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }
    /**
     * Same request as uploadBudgets, and like it shows no loading; on failure onLogout is not
     * called and budgets stay stored.
     */
    override fun uploadBudgetsAndLogout(json_string: String) {
        val disposable = userService.submitBudgets(json_string)
            .subscribe(Consumer<BaseResponse<Any?>> { response ->
                mRootView?.let {
                    if (response.isSuccess) {
                        AccountRepository.getInstance().deleteAllBudgets()
                        it.onLogout()
                    } else {
                        it.showError(response.msg, response.code)
                    }
                }
            }, Consumer<Throwable> { throwable ->
                mRootView?.let { it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code) }
            })
        addSubscription(disposable)
    }
}
