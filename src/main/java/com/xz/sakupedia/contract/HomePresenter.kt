package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 主页 Presenter
 */
interface HomePresenter : IPresenter<HomeView>
