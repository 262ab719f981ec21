/*
 * Lists memos by title, one row per MemoList. Tapping a row opens the compile page through
 * PageNavigator.openCompile. The page receives a new MemoList built from the tapped memo's six
 * fields.
 */
package com.xz.sakupedia.adapter

import android.app.Activity
import android.view.View

import com.xz.sakupedia.R
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.utils.PageNavigator

import java.util.ArrayList

class MemoAdapter(
    private val mActivity: Activity,
    data: ArrayList<MemoBean.MemoList>, layoutId: Int
) : CommonAdapter<MemoBean.MemoList>(mActivity, data, layoutId) {

    fun getActivity(): Activity {
        return mActivity
    }

    fun updateData(categoryList: ArrayList<MemoBean.MemoList>) {
        mData = categoryList
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: MemoBean.MemoList, position: Int) {
        if (data.toString().isNotEmpty()) {
            holder.setText(R.id.tvMemoTitle, data.title)
            holder.setOnItemClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A fresh MemoList is built field by field, so the opened page gets its own
                    // object instead of the element held in this adapter's list.
                    PageNavigator.openCompile(
                        getActivity(), MemoBean.MemoList(
                            data.record_id,
                            data.customer_id,
                            data.title,
                            data.reminder_time,
                            data.repeat_cycle,
                            data.remarks
                        )
                    )
                }
            })
        }
    }
}
