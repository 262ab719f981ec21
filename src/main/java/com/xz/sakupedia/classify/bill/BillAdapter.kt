package com.xz.sakupedia.classify.bill

import android.app.Activity
import android.view.View
import com.xz.sakupedia.R
import com.xz.sakupedia.classify.CategoryAdapter
import com.xz.sakupedia.customs.pinnedheader.PinnedHeaderItemDecoration
import com.xz.sakupedia.customs.rv.ViewHolder
import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.PriceFormatter

/**
 * CategoryAdapter's bill rows grouped by day: the first row of a day also shows the day header
 * (date, the day's expense and income), which PinnedHeaderItemDecoration keeps at the top. The
 * bills must come sorted by time, so that a day's bills are next to each other.
 */
class BillAdapter(
    activity: Activity,
    data: ArrayList<BillBean>,
    layoutId: Int
) : CategoryAdapter(activity, data, layoutId), PinnedHeaderItemDecoration.PinnedHeaderAdapter {

    private var selectPosition = -1

    // HomeFragment names the listener through this class.
    interface OnBillClickListener : CategoryAdapter.OnBillClickListener

    /**
     * Marks that row as selected; a position past the end selects none.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun isPinnedPosition(position: Int) = position == 0 || dayOf(position) != dayOf(position - 1)

    override fun getPinnedHeaderId() = R.id.day_header_ll

    override fun bindData(holder: ViewHolder, bill: BillBean, position: Int) {
        super.bindData(holder, bill, position)
        holder.itemView.isSelected = position == selectPosition
        val header = holder.getView<View>(R.id.day_header_ll)
        if (!isPinnedPosition(position)) {
            header.visibility = View.GONE
            return
        }
        header.visibility = View.VISIBLE
        var expense = 0.0
        var income = 0.0
        var i = position
        while (i < mData.size && dayOf(i) == dayOf(position)) {
            // billing_type 1 is an expense, as in CategoryAdapter.
            if (mData[i].billing_type == 1) expense += mData[i].billing_amount.toDouble() else income += mData[i].billing_amount.toDouble()
            i++
        }
        val time = bill.billing_time.toString()
        holder.setText(R.id.item_time, DateBeanHelper.formatMonthDayFromSeconds(time) + " " + DateBeanHelper.toDateBeanFromSeconds(time.toLong()).week)
        holder.setText(R.id.item_bill_zhichu, mContext.getString(R.string.expenditure) + " " + PriceFormatter.formatPrice(expense.toString()))
        holder.setText(R.id.item_bill_shouru, mContext.getString(R.string.income) + " " + PriceFormatter.formatPrice(income.toString()))
    }

    private fun dayOf(position: Int) = DateBeanHelper.formatMonthDayFromSeconds(mData[position].billing_time.toString())
}
