package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 分类 Presenter
 */
interface ClassifyPresenter : IPresenter<ClassifyView> {
    fun loadClassify()
    fun refreshClassify()
    fun saveCategory(textType: Int, textFatherId: Int, secondId: Int, sort_list: String, thirdId: Int, category_name: String)
    fun updateCategory(textType: Int, textFatherId: Int, secondId: Int, sort_list: String, thirdId: Int, category_name: String)
}
