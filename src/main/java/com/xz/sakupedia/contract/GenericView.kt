package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description Generic View
 */
interface GenericView : BaseContract.BaseView
