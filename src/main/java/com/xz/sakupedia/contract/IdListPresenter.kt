package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description IdList Presenter
 */
interface IdListPresenter : IPresenter<IdListView> {
    fun fetchCategories(categoryId: Int, parentId: Int, type: Int, sort_list: String, status: Int, category_name: String)
    fun loadCategoryIds()
}
