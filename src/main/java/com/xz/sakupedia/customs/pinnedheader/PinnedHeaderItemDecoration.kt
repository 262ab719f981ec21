package com.xz.sakupedia.customs.pinnedheader

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the group that the top row belongs to drawn at the top of the list; the
 * next group's first row pushes it up as it arrives. Works with adapters that are a
 * [PinnedHeaderAdapter] and draws nothing for others.
 */
class PinnedHeaderItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * A group's first row holds the group's header, the view with getPinnedHeaderId(), at its top.
     */
    interface PinnedHeaderAdapter {
        fun isPinnedPosition(position: Int): Boolean
        fun getPinnedHeaderId(): Int
    }

    private var headerHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val pinnedAdapter = parent.adapter as? PinnedHeaderAdapter ?: return
        val first = parent.getChildAt(0) ?: return
        var position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        while (position > 0 && !pinnedAdapter.isPinnedPosition(position)) position--
        val header = bindHeader(parent, position).findViewById<View>(pinnedAdapter.getPinnedHeaderId()) ?: return

        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && pinnedAdapter.isPinnedPosition(childPosition)) {
                offset = Math.min(0, child.top - header.height)
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    /**
     * Binds the group's first row into a holder of its own, laid out at the list's width. It is
     * bound on every draw, so the header follows data changes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindHeader(parent: RecyclerView, position: Int): View {
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = headerHolder ?: adapter.createViewHolder(parent, adapter.getItemViewType(position))
        headerHolder = holder
        adapter.bindViewHolder(holder, position)
        val item = holder.itemView
        item.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        item.layout(0, 0, item.measuredWidth, item.measuredHeight)
        return item
    }
}
