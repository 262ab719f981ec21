package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * One offline bill in the json_string of /api/billing/billingBatchAdd; the field names are the
 * keys the server reads. billing_time is in seconds.
 */
data class BillingBatchBean(
    val category_id: Int,
    val image_id: Int,
    val category_name: String,
    val billing_amount: String,
    val billing_time: Long,
    val remarks: String,
    val type: Int
) : Serializable
