package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description Name View
 */
interface NameView : IBaseLoading {

    fun showName(name: String)

    /**
     * Unlike showName, the message here may be null.
     */
    fun showError(msg: String?, errorCode: Int)
}
