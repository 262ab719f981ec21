package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 计数 Presenter
 */
interface CountPresenter : IPresenter<CountView> {
    fun addBilling(billingType: Int, billing_amount: String, remarks: String, billingTime: Long, categoryId: Int, subCategoryId: Int)
}
