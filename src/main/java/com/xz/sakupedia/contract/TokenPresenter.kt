package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description token Presenter
 */
interface TokenPresenter : IPresenter<TokenView>
