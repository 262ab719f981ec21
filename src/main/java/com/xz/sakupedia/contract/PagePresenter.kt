package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description page Presenter
 */
interface PagePresenter : IPresenter<PageView>
