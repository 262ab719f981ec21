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

    private val categoryApiLazy = lazy { ClassifyApi() }

    val categoryApi: ClassifyApi
        get() = categoryApiLazy.value


    private val categoryIds = ArrayList<Int>()

    override fun fetchCategories(
        categoryId: Int,
        parentId: Int,
        type: Int,
        sort_list: String,
        status: Int,
        category_name: String
    ) {
        mRootView?.showLoading()
        // All six fields go to addCategory in one request, and only the server message comes back
        // to the view.
        var disposable = categoryApi.addCategory(
            categoryId,
            parentId,
            type,
            sort_list,
            status,
            category_name
        ).subscribe(object : Consumer<BaseResponse<Any>> {
            override fun accept(response: BaseResponse<Any>) {
                DebugLog.log("请求啦~~~~~~")
                mRootView?.let {
                    if (response.isSuccess)

                        // On success the view gets response.msg, not response data, as the id
                        // text.
                        it.showId(response.msg)
                    else
                        it.showError(response.msg, response.code)
                    it.dismissLoading()
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                mRootView?.let {
                    it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                    it.dismissLoading()
                }
            }
        })
        addSubscription(disposable)
    }

    // 向列表追加编号1到20，再交给界面显示
    override fun loadCategoryIds() {
        // Adds 1 through 20 inclusive, because the loop stops once index reaches 21; a second call
        // starts from an empty list.
        categoryIds.clear()
        var index = 1
        while(index < 21) {
            categoryIds.add(index)
            index++
        }
        // The view receives categoryIds itself, the same list this presenter appends to.
        mRootView?.let {
            it.showIdList(categoryIds)
        }
    }
}
