/*
 * Loading view told a success message or an error message with code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 备忘录编辑 View
 */
interface MemoEditView : IBaseLoading {

    fun showMemoEdited(msg: String)

    fun showError(msg: String, errorCode: Int)
}
