package com.xz.sakupedia.callback

import android.view.View
import android.widget.RelativeLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

interface ListCallback {
    /**
     * A category page reports the tapped category together with its icon view, the page's layout
     * and its list.
     */
    fun onCategorySelected(
        position: Int,
        iconRes: Int,
        categoryId: Int,
        imageId: Int,
        categoryName: String,
        iconView: View,
        listLayout: RelativeLayout,
        xRecyclerView: XRecyclerView
    )

    fun onSelectedItemMoved(location:IntArray)
    fun onPageLeft(xRecyclerView: XRecyclerView)

    fun onCategoryChanged()
}
