/*
 * Presenter for LocalBillView; saveBill's parameters follow BillBean's constructor after id, in
 * the same order and with matching types.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description 本地账单 Presenter
 */
interface LocalBillPresenter : BaseContract.BasePresenter<LocalBillView> {
    fun saveBill(customerId: Int, device_id: String, categoryId: Int, imageId: Int, category_name: String, type: Int, billing_amount: String, remarks: String, addTime: Long, billingTime: Long, intervalType: Int, intervalId: Long, push: Boolean)
}
