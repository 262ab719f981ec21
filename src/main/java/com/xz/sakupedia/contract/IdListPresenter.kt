/*
 * Presenter contract, typed to IdListView, that loads icon ids and adds a category from six
 * arguments.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description IdList Presenter
 */
interface IdListPresenter : IPresenter<IdListView> {
    fun addCategory(operate: Int, categoryId: Int, imageId: Int, sort_list: String, type: Int, category_name: String)
    fun loadIconIds()
}
