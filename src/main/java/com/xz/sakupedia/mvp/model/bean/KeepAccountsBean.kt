/*
 * Holds the payCategory and incomeCategory lists in one Serializable value.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 记账具体分类实体类
 */
data class KeepAccountsBean(
    val payCategory: ArrayList<PayCategory>,
    val incomeCategory: ArrayList<IncomeCategory>
) : Serializable {

    /**
     * Element type of payCategory.
     */
    data class PayCategory(
        val category_id: Int,
        val image_id: Int,
        val type: Int,
        val category_name: String
    ) : Serializable

    /**
     * Element type of incomeCategory; it has the same fields as PayCategory, but the two are
     * separate types and cannot be used in place of each other.
     */
    data class IncomeCategory(
        val category_id: Int,
        val image_id: Int,
        val type: Int,
        val category_name: String
    ) : Serializable
}
