package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.ClassifyBean

/**
 * @Description 分类 View
 */
interface ClassifyView : IBaseLoading {

    fun showClassify(classify: ClassifyBean)

    fun showClassifyName(name: String)

    fun showClassifyTag(tag: String)

    fun showError(msg: String, errorCode: Int)
}
