package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description Text Presenter
 */
interface TextPresenter : IPresenter<TextView2>
