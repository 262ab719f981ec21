/*
 * Holds a list of memo records as immutable data classes, and every type here is Serializable.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

data class MemoBean(
    val list: ArrayList<MemoList>
) :Serializable {
    /**
     * This must stay Serializable, because serializing the outer bean also writes each record in
     * its list.
     */
    data class MemoList(
        val record_id: Int,
        val customer_id: Int,
        val title: String,
        val reminder_time: Long,
        val repeat_cycle: Int,
        val remarks: String
    ) : Serializable
}
