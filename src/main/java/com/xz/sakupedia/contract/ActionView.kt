package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 执行操作 View
 */
interface ActionView : IBaseLoading {

    fun finishAction()

    fun showError(msg: String, errorCode: Int)
}
