/*
 * Groups income, outlay and budget amounts, all kept as strings, with a list of BillBean records
 * and a CustomerInfo into one Serializable value; each nested type is Serializable too, so the
 * whole object can be serialized.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * 首页Bean
 */
data class HomeBean(
    val income_money: String,
    val outlay_money: String,
    val budget_amount: String,
    val billing_list: List<BillBean>,
    val customer_info : CustomerInfo
) : Serializable {

    /**
     * 账单实体类
     */
    data class BillBean(
        val id: Int,
        val category_id: Int,
        val image_id: Int,
        val category_name: String,
        val type: Int,
        val billing_amount: String,
        val billing_time: Long,
        val remarks: String
    ) : Serializable

    /**
     * Customer details carried alongside the totals; birthday is kept as a String, not a date
     * type.
     */
    data class CustomerInfo(
        val sex : String,
        val head_type : String,
        val birthday : String
    ) : Serializable
}
