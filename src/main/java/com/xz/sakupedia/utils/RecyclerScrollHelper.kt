/*
 * Scrolls a RecyclerView so that a target adapter position comes into view, and aligns the item to
 * the top edge when it is already on screen.
 */
package com.xz.sakupedia.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 滚动帮助类
 */
class RecyclerScrollHelper {

    fun smoothScrollToItem(mRecyclerView: RecyclerView, position: Int) {
        val firstItemPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItemPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        // For a target before the first visible item or after the last one, smoothScrollToPosition
        // only brings it into view without aligning it.
        if (position < firstItemPosition) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItemPosition) {
            // Visible children are indexed from 0, so the target position minus the first visible
            // position gives the child index; with first=10 and target 13, child 3 is used, and a
            // top offset of 300px scrolls the list by 300px.
            val movePosition = position - firstItemPosition
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
        }
    }

}
