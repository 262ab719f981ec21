/*
 * Presenter contract, typed to FeedbackView, that submits a question together with contact
 * details.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 反馈 Presenter
 */
interface FeedbackPresenter : IPresenter<FeedbackView> {
    fun submitFeedback(question: String, contact_way: String)
}
