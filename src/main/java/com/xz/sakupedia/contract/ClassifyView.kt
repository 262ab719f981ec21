/*
 * View contract for categories: one callback takes the loaded ClassifyBean, two take a message
 * after a save or an update, and one reports errors.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.ClassifyBean

/**
 * @Description 分类 View
 */
interface ClassifyView : IBaseLoading {

    fun showClassify(classify: ClassifyBean)

    fun onCategorySaved(msg: String)

    fun onCategoryUpdated(msg: String)

    fun showError(msg: String, errorCode: Int)
}
