/*
 * Plain Serializable class of reminder ids, time, repeat cycle and status, where equality is
 * identity.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

class TimePageBean(
    val reminder_id: Int,
        val customer_id: Int,
        val reminder_time: Long,
        val repeat_cycle: Int,
        val status: Int
): Serializable
