/*
 * Shows a list of category icons and tracks one selected position. The selected position is drawn
 * with the primary icon from DrawableIdMap, and every other position with the first icon. Each
 * position maps to icon number position + 30. Tapping an icon makes it selected, redraws the whole
 * list and reports both the position and its icon number to the listener.
 */
package com.xz.sakupedia.classify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.utils.DrawableIdMap

class ClassifyAdapter(
    private val iconIds: ArrayList<Int>,
    private val context: Context
) : RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder>() {

    /**
     * Starts at 0, so the first icon shows as selected before any tap.
     */
    private var selectedPosition = 0
    // 图标编号相对于列表位置的偏移
    private val offset = 30
    private var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return iconIds.size
    }

    /**
     * Changes only the stored value, so callers must call notifyDataSetChanged for the icons to
     * update.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.new_classify_item, parent, false)
        return ClassifyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClassifyViewHolder, position: Int) {
        // With offset 30, position 0 looks up icon 30 and position 4 looks up icon 34.
        val drawableId = DrawableIdMap.getFirstId(position+offset)
        val selectedDrawableId = DrawableIdMap.getPrimaryId(position+offset)
        // The selected row overwrites this image below. If that row's primary ID is null, it keeps
        // the first icon set here.
        if (drawableId != null) {
            holder.itemView.findViewById<ImageView>(R.id.new_classify_img_item).setImageResource(drawableId)
        }
        if (selectedPosition == position) {
            if (selectedDrawableId != null) {
                holder.itemView.findViewById<ImageView>(R.id.new_classify_img_item).setImageResource(selectedDrawableId)
            }
        } else {
            if (drawableId != null) {
                holder.itemView.findViewById<ImageView>(R.id.new_classify_img_item).setImageResource(drawableId)
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.new_classify_img_item).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setSelectedPosition(position)
                // A full redraw makes the previously selected icon revert and the new one show its
                // primary image.
                notifyDataSetChanged()
                if (itemClickListener != null) {
                    // Reports the icon number as well as the position, e.g. a tap at position 2
                    // sends 2 and 32.
                    itemClickListener?.onItemClick(position,position+offset)
                }
            }
        })
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    class ClassifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int,iconId:Int)
    }
}
