package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 消息 Presenter
 */
interface StringPresenter : IPresenter<StringView>
