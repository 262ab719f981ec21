/*
 * Groups the week, month and year report data, each with the same fields: string amounts, a
 * proportion list and category ratios.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equals compares identity and no copy or toString is
 * generated.
 */
class ReportTableBean(
    val week: WeekBean,
    val month: MonthBean,
    val year: YearBean
): Serializable {
    /**
     * Each nested type is Serializable because serializing the outer bean writes these field
     * objects too.
     */
    class WeekBean(
        val total_amount: String,
        val average_value: String,
        val total_proportion: ArrayList<Any>,
        val category_ratio: ArrayList<CategoryBean>
    ): Serializable

    class MonthBean(
        val total_amount: String,
        val average_value: String,
        val total_proportion: ArrayList<Any>,
        val category_ratio: ArrayList<CategoryBean>
    ): Serializable

    class YearBean(
        val total_amount: String,
        val average_value: String,
        val total_proportion: ArrayList<Any>,
        val category_ratio: ArrayList<CategoryBean>
    ): Serializable
}
