package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description value View
 */
interface ValueView : IBaseLoading {

    fun showValue(value: String)

    /**
     * Unlike showValue, the message here may be null.
     */
    fun showError(msg: String?, errorCode: Int)
}
