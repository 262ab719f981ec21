package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 执行操作 View
 */
interface ActionView : IBaseLoading {

    fun finishAction()

    /**
     * msg may be null; errorCode is the only guaranteed detail.
     */
    fun showError(msg: String?, errorCode: Int)
}
