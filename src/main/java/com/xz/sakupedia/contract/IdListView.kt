package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description IdList View
 */
interface IdListView : IBaseLoading {

    fun onCategoryAdded(msg: String)

    /**
     * The list holds Int values, while onCategoryAdded receives a String.
     */
    fun showIconIds(list: List<Int>)

    fun showError(msg: String, errorCode: Int)
}
