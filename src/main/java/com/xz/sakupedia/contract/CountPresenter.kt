package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 计数 Presenter
 */
interface CountPresenter : IPresenter<CountView>
