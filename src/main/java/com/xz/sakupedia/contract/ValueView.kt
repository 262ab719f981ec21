package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description value View
 */
interface ValueView : IBaseLoading {

    fun showValue(value: String)

    fun showError(msg: String, errorCode: Int)
}
