package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description Generic Presenter
 */
interface GenericPresenter : BaseContract.BasePresenter<GenericView> {
    fun saveBill(type: Int, device_id: String, amount: Int, quantity: Int, category_name: String, color: Int, billing_amount: String, remarks: String, timeMillis: Long, endTimeMillis: Long, repeatType: Int, transactionTimestamp: Long, isSynced: Boolean)
}
