/*
 * Binds a presenter to its view of type V, then releases it.
 */
package com.xz.sakupedia.base

interface IPresenter<V> {
    fun attachView(view: V)
    fun detachView()
}
