/*
 * Sends category changes to ClassifyApi and builds a local list of icon numbers for an IdListView.
 * addCategory shows loading, subscribes once with a success consumer and an error consumer, and
 * passes the disposable to addSubscription. loadIconIds makes no request and fills the presenter's
 * own list. Both methods reach the view only through mRootView, so a view that is gone gets
 * nothing.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.ClassifyApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.IdListPresenter
import com.xz.sakupedia.contract.IdListView
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class CategoryPresenter : BasePresenter<IdListView>(), IdListPresenter {

    /**
     * ClassifyApi is created on the first read of categoryApi and reused afterwards; Kotlin's
     * default lazy mode synchronizes that first creation.
     */
    private val categoryApiLazy = lazy { ClassifyApi() }

    val categoryApi: ClassifyApi
        get() = categoryApiLazy.value


    /**
     * This list belongs to the presenter and is refilled on every loadIconIds call, so the view's
     * reference sees each refill.
     */
    private val iconIds = ArrayList<Int>()

    override fun addCategory(
        operate: Int,
        categoryId: Int,
        imageId: Int,
        sort_list: String,
        type: Int,
        category_name: String
    ) {
        // Loading is shown before the request; either consumer dismisses it, but only while
        // mRootView is non-null.
        mRootView?.showLoading()
        var disposable = categoryApi.addCategory(
            operate,
            categoryId,
            imageId,
            sort_list,
            type,
            category_name
        ).subscribe(object : Consumer<BaseResponse<Any>> {
            override fun accept(response: BaseResponse<Any>) {
                DebugLog.log("请求啦~~~~~~")
                // If the view is gone when the response arrives, the response is dropped and
                // dismissLoading is not called.
                mRootView?.let {
                    if (response.isSuccess)

                        // On success the view gets response.msg, not response data.
                        it.onCategoryAdded(response.msg)
                    else
                        it.showError(response.msg, response.code)
                    it.dismissLoading()
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                mRootView?.let {
                    // Arguments evaluate left to right, so ErrorMessages.code is read after
                    // toMessage(throwable) has run.
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            }
        })
        addSubscription(disposable)
    }

    // 向列表追加编号1到20，再交给界面显示
    override fun loadIconIds() {
        // Adds 1 through 20 inclusive, because the loop stops once index reaches 21; a second call
        // starts from an empty list.
        iconIds.clear()
        var index = 1
        while(index < 21) {
            iconIds.add(index)
            index++
        }
        // The view receives iconIds itself, the same list this presenter appends to.
        mRootView?.let {
            it.showIconIds(iconIds)
        }
    }
}
