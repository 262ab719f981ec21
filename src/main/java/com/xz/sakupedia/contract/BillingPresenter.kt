/*
 * Presenter contract, typed to BillingView, that requests the billing counts for one Int year.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 账单 Presenter
 */
interface BillingPresenter : IPresenter<BillingView> {
    fun loadBillingCount(year: Int)
}
