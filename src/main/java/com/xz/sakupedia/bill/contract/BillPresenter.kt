package com.xz.sakupedia.bill.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description: 流水 P层
 */
interface BillPresenter : BaseContract.BasePresenter<BillView> {

}
