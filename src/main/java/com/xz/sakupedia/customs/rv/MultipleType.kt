/*
 * Maps an item and its position to the layout id CommonAdapter inflates.
 */
package com.xz.sakupedia.customs.rv

/**
 * RecyclerView多item类型支持
 */
interface MultipleType<T> {
    fun getLayoutId(item: T, position: Int): Int
}
