package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description ContentList View
 */
interface ContentListView : IBaseLoading {

    /**
     * This view declares no showError; every content argument is non-null.
     */
    fun onClickItemContent(content: String)

    fun setContent(content: String)

    fun setShowContent(content: String)
}
