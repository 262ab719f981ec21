package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description Name View
 */
interface NameView : IBaseLoading {

    fun showName(name: String)

    fun showError(msg: String, errorCode: Int)
}
