/*
 * Presenter contract for categories, typed to ClassifyView, with two loading calls plus separate
 * save and update calls.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 分类 Presenter
 */
interface ClassifyPresenter : IPresenter<ClassifyView> {
    fun loadClassify()
    fun refreshClassify()
    fun saveCategory(operate: Int, categoryId: Int, imageId: Int, sort_list: String, type: Int, category_name: String)
    /**
     * Takes the same six parameters, in the same order, as saveCategory.
     */
    fun updateCategory(operate: Int, categoryId: Int, imageId: Int, sort_list: String, type: Int, category_name: String)
}
