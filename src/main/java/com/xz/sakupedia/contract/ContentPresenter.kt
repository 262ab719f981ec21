package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description ContentList Presenter
 */
interface ContentPresenter : IPresenter<ContentListView> {
    fun setContent(content: String)
}
