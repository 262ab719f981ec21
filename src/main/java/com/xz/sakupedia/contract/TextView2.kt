package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description Text View
 */
interface TextView2 : IBaseLoading {
    fun showText(str: String)
    /**
     * Unlike showText, the message here may be null.
     */
    fun showError(msg: String?, errorCode: Int)
}
