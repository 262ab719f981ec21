package com.xz.sakupedia.callback

import android.view.View
import android.widget.RelativeLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

interface ListCallback {
    /**
     * Paging counts arrive in one call together with the empty-state view, layout and list they
     * apply to.
     */
    fun updateListState(
        currentPage: Int,
        totalPages: Int,
        totalItems: Int,
        pageSize: Int,
        isSearch: String,
        emptyStateTextView: View,
        searchMaterialAlbumLayout: RelativeLayout,
        xRecyclerView: XRecyclerView
    )

    fun setColumns(integer:IntArray)
    fun setRecyclerView(xRecyclerView: XRecyclerView)

    fun onLoadFinished()
}
