package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description Name Presenter
 */
interface NamePresenter : IPresenter<NameView>
