/*
 * Presenter for BillUpdateView; updateBilling passes the amount as a string, the time as a Long.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 修改账单 Presenter
 */
interface BillUpdatePresenter : IPresenter<BillUpdateView> {
    fun updateBilling(categoryId: Int, billing_amount: String, remarks: String, billingTime: Long, billingId: Int, updateType: Int)
}
