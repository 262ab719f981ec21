/*
 * Receives the bound item and position of a tapped CommonAdapter row.
 */
package com.xz.sakupedia.customs.rv

interface OnItemClickListener {
    fun onItemClick(item: Any?, position: Int)
}
