package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description IdList View
 */
interface IdListView : IBaseLoading {

    fun showId(id: String)

    /**
     * The list holds Int values, while showId receives a String.
     */
    fun showIdList(list: List<Int>)

    fun showError(msg: String, errorCode: Int)
}
