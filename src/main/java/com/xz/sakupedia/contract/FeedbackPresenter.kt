package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 反馈 Presenter
 */
interface FeedbackPresenter : IPresenter<FeedbackView> {
    fun addRecord(textType: Int, memoId: Int, title: String, time: Long, tableId: Int, remarks: String)
}
