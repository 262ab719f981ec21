package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description page View
 */
interface PageView : IBaseLoading {
    /**
     * Declares no payload, so the view decides what an empty page shows.
     */
    fun showEmpty()
    fun showPage()
    fun showError(msg: String, errorCode: Int)

}
