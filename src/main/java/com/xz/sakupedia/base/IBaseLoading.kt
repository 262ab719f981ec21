/*
 * Two calls a view implements to show and hide loading.
 */
package com.xz.sakupedia.base

interface IBaseLoading {
    fun showLoading()
    fun dismissLoading()
}
