package com.xz.sakupedia.adapter

import android.app.Activity
import com.xz.sakupedia.R
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder
import com.xz.sakupedia.mvp.model.bean.BillingCountBean
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.PriceFormatter
import java.util.GregorianCalendar

/**
 * DetailBillActivity's yearly summary: a row per month with its name, income, expense and balance.
 */
class BillAdapter(
    activity: Activity,
    data: ArrayList<BillingCountBean.MonthDataBean>,
    layoutId: Int
) : CommonAdapter<BillingCountBean.MonthDataBean>(activity, data, layoutId) {

    fun updateData(monthData: ArrayList<BillingCountBean.MonthDataBean>) {
        mData = monthData
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, item: BillingCountBean.MonthDataBean, position: Int) {
        // Month 1 is January; the name comes from the month_N strings through DateBeanHelper.
        holder.setText(R.id.bill_month, DateBeanHelper.toDateBean(GregorianCalendar(2000, item.month - 1, 1).time).month)
        holder.setText(R.id.item_bill_shouru, PriceFormatter.formatPrice(item.income))
        holder.setText(R.id.item_bill_zhichu, PriceFormatter.formatPrice(item.outlay))
        holder.setText(R.id.item_bill_jieyu, PriceFormatter.formatPrice(item.balance))
    }
}
