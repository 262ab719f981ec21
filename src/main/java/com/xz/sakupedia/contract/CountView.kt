package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 计数 View
 */
interface CountView : IBaseLoading {

    /**
     * Takes no value, so the reset target is up to the view.
     */
    fun resetCount()

    fun showError(msg: String, errorCode: Int)
}
