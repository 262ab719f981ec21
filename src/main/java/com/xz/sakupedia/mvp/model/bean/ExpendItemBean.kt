package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * 账单开支分类bean
 * @param img_id 图片id
 * @param imageurl 图片url
 * @param item_name 开支分类标题
 */
data class ExpendItemBean (
    val img_id : Int,
    val imageurl : Int,
    val item_name : String
) : Serializable
