/*
 * Shows each string of the list as the tvTitle text of a row, and updateData swaps in a new list
 * and redraws every row.
 */
package com.xz.sakupedia.adapter

import android.content.Context

import com.xz.sakupedia.R
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder

import java.util.ArrayList

class IntroductionAdapter(
    context: Context,
    introductionList: ArrayList<String>,
    layoutId: Int
) : CommonAdapter<String>(context, introductionList, layoutId) {

    fun updateData(introductionList: ArrayList<String>) {
        mData = introductionList
        notifyDataSetChanged()
    }

    /**
     * Only tvTitle is set; any other view in the row keeps its layout defaults.
     */
    override fun bindData(holder: ViewHolder, data: String, position: Int) {
        holder.setText(R.id.tvTitle, data)
    }
}
