package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description Text View
 */
interface TextView2 : IBaseLoading {
    fun showText(str: String)
    fun showError(msg: String, errorCode: Int)
}
