/*
 * Binds a calculator-style keypad where each string names a key. "c" becomes a delete-icon key
 * with no text. "ok" becomes a white-text key on the rectangle background, labelled "=" or "OK" by
 * useEquals. Every other string is shown as its own label. setUseEquals redraws all keys so the ok
 * label changes at once.
 */
package com.xz.sakupedia.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xz.sakupedia.R
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder

import java.util.ArrayList

class KeypadAdapter(
    context: Context,
    dataList: ArrayList<String>,
    layoutId: Int
) : CommonAdapter<String>(context, dataList, layoutId) {

    /**
     * true (the default) labels the ok key "=", false labels it "OK".
     */
    private var useEquals = true

    fun updateData(dataList: ArrayList<String>) {
        mData = dataList
        notifyDataSetChanged()
    }

    fun setUseEquals(useEquals: Boolean) {
        this.useEquals = useEquals
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: String, position: Int) {
        val ivDelete = holder.getView<ImageView>(R.id.ivDelete)
        val tvNumber = holder.getView<TextView>(R.id.tvNumber)

        // Every bind resets to the et_rectangle background and black text first, since a recycled
        // view may have shown the ok key's rectangle and white text.
        tvNumber.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.et_rectangle))
        holder.getView<TextView>(R.id.tvNumber).setTextColor(Color.parseColor("#000000"))

        when (data) {
            "c" -> {
                // The text is cleared so the delete icon is not drawn over a number left by a
                // recycled view.
                holder.setText(R.id.tvNumber, "")
                ivDelete.visibility = View.VISIBLE
            }
            "ok" -> {
                ivDelete.visibility = View.GONE
                tvNumber.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.rectangle))
                if(!useEquals) holder.setText(R.id.tvNumber, "OK")
                else holder.setText(R.id.tvNumber, "=")
                holder.getView<TextView>(R.id.tvNumber).setTextColor(Color.parseColor("#ffffff"))
            }
            else -> {
                holder.setText(R.id.tvNumber, data)
                ivDelete.visibility = View.GONE
            }
        }
    }
}
