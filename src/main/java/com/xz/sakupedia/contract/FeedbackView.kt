/*
 * View contract that receives a message once feedback is sent, or an error message and code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 反馈 View
 */
interface FeedbackView : IBaseLoading {

    fun showFeedbackSent(msg: String)

    fun showError(msg: String, errorCode: Int)
}
