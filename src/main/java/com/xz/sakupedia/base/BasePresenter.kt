package com.xz.sakupedia.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<V : IBaseLoading> : IPresenter<V> {
    var mRootView: V? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: V) {
        mRootView = view
    }

    /**
     * Requests still running are disposed with the view, so no reply reaches a closed screen.
     */
    override fun detachView() {
        mRootView = null
        compositeDisposable.clear()
    }

    fun checkViewAttached() {
        check(mRootView != null) { "attachView() must be called before requesting data" }
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
