/*
 * Carries one category's total spending and percentage share for a period, matching the sample
 * fields below.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * clicked, defaulting to 0, is the only mutable field; category_each_percentage holds untyped
 * elements that readers must cast.
 */
class CategoryBean (
    var clicked : Int=0,

    val category_id: Int,
    val image_id: Int,
    val category_name: String,
    val category_amount: String,//期间合计消费
    val category_percentage: Float,//期间占比
    val category_each_percentage: ArrayList<Any>//日均消费
    ) : Serializable
{}

// "category_id": 61,
// "image_id": 9,
// "category_name": "购物",
// "category_amount": "1590.5",
// "category_percentage": 87.45
