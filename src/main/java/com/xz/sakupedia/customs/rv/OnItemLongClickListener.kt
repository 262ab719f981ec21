/*
 * Long-press callback whose Boolean result tells the row whether the press was consumed.
 */
package com.xz.sakupedia.customs.rv

interface OnItemLongClickListener {
    fun onItemLongClick(item: Any?, position: Int): Boolean
}
