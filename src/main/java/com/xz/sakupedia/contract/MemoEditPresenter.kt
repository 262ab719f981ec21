/*
 * Presenter for MemoEditView; editMemo takes an edit type, record id and memo fields.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 备忘录编辑 Presenter
 */
interface MemoEditPresenter : IPresenter<MemoEditView> {
    fun editMemo(editType: Int, recordId: Int, title: String, reminderTime: Long, repeatCycle: Int, remarks: String)
}
