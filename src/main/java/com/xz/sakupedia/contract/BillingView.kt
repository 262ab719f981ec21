/*
 * View contract that receives a BillingCountBean on success, or an error message with a numeric
 * code on failure.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.BillingCountBean

/**
 * @Description 账单 View
 */
interface BillingView : IBaseLoading {

    fun showBillingCount(billingCount: BillingCountBean)

    fun showError(msg: String, errorCode: Int)
}
