package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 消息 View
 */
interface StringView : IBaseLoading {

    fun showMessage(msg: String)

    fun showError(msg: String, errorCode: Int)
}
