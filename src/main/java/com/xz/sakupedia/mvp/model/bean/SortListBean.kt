package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * One entry of the sort_list sent to /api/Category/categorySetting: a category and its place in
 * the list (0 first).
 */
data class SortListBean(
    val category_id: Int,
    val sort: Int
) : Serializable
