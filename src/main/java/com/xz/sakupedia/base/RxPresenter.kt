/*
 * Keeps the attached view in mView; detachView sets it back to null.
 */
package com.xz.sakupedia.base

open class RxPresenter<V> : BaseContract.BasePresenter<V> {
    var mView: V? = null
        private set

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }
}
