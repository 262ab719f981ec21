package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 执行操作 Presenter
 */
interface ActionPresenter : IPresenter<ActionView>
