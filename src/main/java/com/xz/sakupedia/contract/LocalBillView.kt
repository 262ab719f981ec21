package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description 本地账单 View
 */
interface LocalBillView : BaseContract.BaseView
