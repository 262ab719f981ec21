/*
 * Contract for a view that receives success or failure strings, and for a presenter that attaches
 * to it.
 */
package com.xz.sakupedia.base

interface BaseContract {
    interface BaseView {
         fun onSuccess(data: String)
         fun onFailure(error: String)
    }
    interface BasePresenter<T> {
        fun attachView(view: T)
        fun detachView()
    }
}
