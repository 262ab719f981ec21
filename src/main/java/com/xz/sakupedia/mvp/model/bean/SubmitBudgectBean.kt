package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * One month's budget in the json_string of /api/budget/setUp: budget_type is the year and
 * current_year_month the month.
 */
data class SubmitBudgectBean(
    val budget_amount: String,
    val budget_type: Int,
    val current_year_month: Int
) : Serializable
