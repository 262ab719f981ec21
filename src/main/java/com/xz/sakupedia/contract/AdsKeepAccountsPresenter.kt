package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 获取广告 Presenter
 */
interface AdsKeepAccountsPresenter : IPresenter<AdsKeepAccountsView>
