/*
 * View callbacks for a bill edit: a success callback with no data, or an error message with its
 * code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 修改账单 View
 */
interface BillUpdateView : IBaseLoading {

    fun onBillUpdated()

    fun showError(msg: String, errorCode: Int)
}
