package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description 本地账单 Presenter
 */
interface LocalBillPresenter : BaseContract.BasePresenter<LocalBillView> {
    fun saveBill(type: Int, device_id: String, amount: Int, quantity: Int, category_name: String, color: Int, billing_amount: String, remarks: String, timeMillis: Long, endTimeMillis: Long, repeatType: Int, transactionTimestamp: Long, isSynced: Boolean)
}
