/*
 * Loads the memo from MiscApi and shows it on a MemoView. It shows loading, then subscribes with
 * one consumer for the response and one for a thrown error, and passes the disposable to
 * addSubscription.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.MiscApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.MemoPresenter as IMemoPresenter
import com.xz.sakupedia.contract.MemoView
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.utils.DebugLog
import io.reactivex.functions.Consumer

class MemoPresenter : BasePresenter<MemoView>(), IMemoPresenter {

    private val memoApiLazy = lazy { MiscApi() }

    val memoApi: MiscApi
        get() = memoApiLazy.value

    override fun loadMemos() {
        mRootView?.showLoading()
        val disposable = memoApi.getMemos()
            .subscribe(object : Consumer<BaseResponse<MemoBean>> {
                override fun accept(response: BaseResponse<MemoBean>) {
                    DebugLog.log("请求啦~~~~~~")
                    mRootView?.let {
                        if (response.isSuccess)
                            // Only a successful response passes response.data to showMemo;
                            // otherwise the view gets the server's msg and code.
                            it.showMemo(response.data)
                        else
                            it.showError(response.msg, response.code)

                        it.dismissLoading()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    mRootView?.let {
                        // Any error from getMemos ends up here. The view gets the text from
                        // ErrorMessages.toMessage, not the throwable, and loading is dismissed as
                        // on the response path.
                        it.showError(ErrorMessages.toMessage(throwable), ErrorMessages.code)
                        it.dismissLoading()
                    }
                }
            })
        addSubscription(disposable)
    }
}
