package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description value Presenter
 */
interface ValuePresenter : IPresenter<ValueView>
