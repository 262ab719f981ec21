/*
 * RecyclerView holder whose helpers look up a child view by id and set its text, its image or the
 * row's click listener.
 */
package com.xz.sakupedia.customs.rv

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Not cached: every call searches the item's view tree again.
     */
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setImageResource(id: Int, resId: Int) {
        getView<ImageView>(id).setImageResource(resId)
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
