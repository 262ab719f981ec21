package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description IdList Presenter
 */
interface IdListPresenter : IPresenter<IdListView>
