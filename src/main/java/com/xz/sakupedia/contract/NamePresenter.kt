package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description Name Presenter
 */
interface NamePresenter : IPresenter<NameView> {
    fun submitFeedback(question: String, contact_way: String)
}
