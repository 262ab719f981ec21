/*
 * Loads, refreshes and edits categories through ClassifyApi for a ClassifyView. loadClassify and
 * refreshClassify send the same request and both store a successful result in the classify field
 * before showing it; only refreshClassify drives the loading indicator. saveCategory and
 * updateCategory both call addCategory with the same arguments and differ only in whether loading
 * is shown and which view callback reports success. Each request's subscription is passed to
 * addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.ClassifyView
import com.xz.sakupedia.contract.ClassifyPresenter as IClassifyPresenter
import com.xz.sakupedia.api.ClassifyApi
import com.xz.sakupedia.mvp.model.bean.ClassifyBean
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.DebugLog

class ClassifyPresenter : BasePresenter<ClassifyView>(), IClassifyPresenter {
    // Last category tree received from the server
    private var classify: ClassifyBean? = null

    /**
     * Built lazily on the first request, then reused by all four methods.
     */
    val service by lazy { ClassifyApi() }

    override fun loadClassify() {
        // Unlike refreshClassify, this request neither shows nor dismisses loading; failures reach
        // the view only through showError.
        val disposable = service.getClassifyList()
                .subscribe({ baseResponse ->
                    DebugLog.log("请求啦~~~~~~")
                    mRootView?.run {
                        if (baseResponse.isSuccess) {
                            // The field is overwritten only on success, so a failed request keeps
                            // the previously stored tree in classify.
                            classify = baseResponse.data
                            // The !! asserts that a successful response carries data; the view is
                            // handed the same object just stored in classify.
                            showClassify(classify!!)
                            DebugLog.log("--->${classify}")
                        } else {
                            showError(baseResponse.msg, baseResponse.code)
                        }
                    }
                }, { error ->
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    }
                })
        addSubscription(disposable)
    }

    override fun refreshClassify() {
        mRootView?.showLoading()
        val disposable = service.getClassifyList()
                .subscribe({ baseResponse ->
                    DebugLog.log("请求啦~~~~~~")
                    mRootView?.run {
                        if (baseResponse.isSuccess) {
                            classify = baseResponse.data
                            showClassify(classify!!)
                            DebugLog.log("--->${classify}")
                        } else {
                            showError(baseResponse.msg, baseResponse.code)
                        }
                        dismissLoading()
                    }
                }, { error ->
                    mRootView?.let {
                        it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                        it.dismissLoading()
                    }
                })
        addSubscription(disposable)
    }

    override fun saveCategory(
        operate: Int,
        categoryId: Int,
        imageId: Int,
        sort_list: String,
        type: Int,
        category_name: String
    ) {
        mRootView?.showLoading()
        // All six arguments go to addCategory unchanged; sort_list travels as a single string in
        // whatever format the caller built.
        val disposable = service.addCategory(
            operate,
            categoryId,
            imageId,
            sort_list,
            type,
            category_name
        )
            .subscribe({ baseResponse ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        // On success the server msg, not the response data, is what the view
                        // receives.
                        onCategorySaved(baseResponse.msg)
                    } else {
                        showError(baseResponse.msg, baseResponse.code)
                    }
                    dismissLoading()
                }
            }, { error ->
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                    it.dismissLoading()
                }
            })
        addSubscription(disposable)
    }

    override fun updateCategory(
        operate: Int,
        categoryId: Int,
        imageId: Int,
        sort_list: String,
        type: Int,
        category_name: String
    ) {
        // Same addCategory call as saveCategory, but no loading indicator is shown or dismissed
        // around it.
        val disposable = service.addCategory(
            operate,
            categoryId,
            imageId,
            sort_list,
            type,
            category_name
        )
            .subscribe({ baseResponse ->
                DebugLog.log("请求啦~~~~~~")
                mRootView?.run {
                    if (baseResponse.isSuccess) {
                        // Success is reported through onCategoryUpdated instead of onCategorySaved.
                        onCategoryUpdated(baseResponse.msg)
                    } else {
                        showError(baseResponse.msg, baseResponse.code)
                    }
                }
            }, { error ->
                mRootView?.let {
                    // Only the error is reported here; there is no dismissLoading, matching the
                    // absence of showLoading before the request.
                    it.showError(ErrorMessages.toMessage(error), ErrorMessages.code)
                }
            })
        addSubscription(disposable)
    }

}
