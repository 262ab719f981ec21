/*
 * Binds each BillBean to a bill row showing its category name, month and day, category icon and a
 * signed, colored amount. Row taps are reported to a registered OnBillClickListener.
 */
package com.xz.sakupedia.classify

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder
import com.xz.sakupedia.R
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.PriceFormatter

open class CategoryAdapter(
    private val activity: Activity,
    data: ArrayList<BillBean>,
    layoutId: Int
) : CommonAdapter<BillBean>(activity, data, layoutId) {

    private var itemClickListener: OnBillClickListener? = null

    /**
     * Replaces the backing list, then redraws every row.
     */
    fun updateCategoryList(categoryList: ArrayList<BillBean>) {
        mData = categoryList
        notifyDataSetChanged()
    }
    override fun bindData(holder: ViewHolder, bill: BillBean, position: Int) {
        val textAmount = holder.getView(R.id.bill_ten) as TextView
        val text = bill.category_name
        holder.setText(R.id.bill_one_btn_tv, text)
        holder.setText(R.id.bill_one_btn_day, DateBeanHelper.formatMonthDayFromSeconds(bill.billing_time.toString()))
        val drawableRes = DrawableIdMap.getThirdId(bill.category_id)
        // A null or zero ID leaves the image untouched.
        if (drawableRes != null && drawableRes != 0){
            holder.setImageResource(R.id.bill_one_btn_img, drawableRes)
        }
        // Only billing_type 1 counts as expense and gets a minus sign. Every other type, including
        // unknown ones, is shown as income with a plus sign: type 1 gives "-" and type 2 gives
        // "+", each followed by the formatted amount.
        if (bill.billing_type!=1){
            textAmount.text = "+${PriceFormatter.formatInput(bill.billing_amount)}"
        }else{
            textAmount.text = "-${PriceFormatter.formatInput(bill.billing_amount)}"
        }
        // Uses the same split as the sign above, so the sign and the color always agree.
        if (bill.billing_type!=1){
            textAmount.setTextColor(MyApplication.instance.getResources().getColor(R.color.income_color))
        }else{
            textAmount.setTextColor(MyApplication.instance.getResources().getColor(R.color.expense_color))
        }
        
        // 设置RelativeLayout的点击事件
        (holder.getView(R.id.bill_one_btn_root_layout) as RelativeLayout).setOnClickListener {
            // A click is reported only when DrawableIdMap returned an ID for the category. That ID
            // is passed as iconRes.
            if (itemClickListener != null && drawableRes!=null) {
                itemClickListener?.onItemClick(position,drawableRes,bill)
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnBillClickListener(onItemClickListener: OnBillClickListener) {
        itemClickListener = onItemClickListener
    }
    interface OnBillClickListener {
        fun onItemClick(position: Int, iconRes: Int,bill: BillBean)
    }
    fun onItemSelected(position: Int) {
    }
}
