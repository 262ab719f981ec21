package com.xz.sakupedia.contract

import com.xz.sakupedia.base.BaseContract

/**
 * @Description Generic Presenter
 */
interface GenericPresenter : BaseContract.BasePresenter<GenericView>
