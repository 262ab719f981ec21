/*
 * Groups categories into two serializable lists, onself and more.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class ClassAdapterBean(
    val onself: ArrayList<Onself>,
    val more: ArrayList<More>
) : Serializable {
    data class Onself(
        val category_id: Int,
        val type: Int,
        val category_name: String
    ) : Serializable
    /**
     * Same fields as Onself but a separate type, so the two lists can't mix.
     */
    data class More(
        val category_id: Int,
        val type: Int,
        val category_name: String
    ) : Serializable
}
