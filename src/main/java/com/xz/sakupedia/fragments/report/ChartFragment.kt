package com.xz.sakupedia.fragments.report

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.customs.progress.Ring
import com.xz.sakupedia.customs.progress.RingView
import com.xz.sakupedia.mvp.model.bean.CategoryBean
import com.xz.sakupedia.utils.PriceFormatter
import java.util.Locale

/**
 * One period page of a report: a ring of the category shares, the period's total and average,
 * and a row per category with its share and amount. The pager may build the view after the data
 * came, or drop it, so the data is kept and drawn whenever the view is there. Tapping the ring
 * asks the parent to load again.
 */
class ChartFragment : BaseFragment() {

    interface DataRefreshListener {
        fun refresh()
    }

    private val colors = intArrayOf(
        Color.parseColor("#007AFE"), Color.parseColor("#FF9500"), Color.parseColor("#34C759"),
        Color.parseColor("#FF3B30"), Color.parseColor("#AF52DE"), Color.parseColor("#5AC8FA"),
        Color.parseColor("#FFCC00")
    )
    private var dateType = ""
    private var type = 1
    private var categories = ArrayList<CategoryBean>()
    private var total = ""
    private var average = ""
    private var refreshListener: DataRefreshListener? = null

    /**
     * dateType is "week", "month" or "year"; type 1 is expense and 2 income.
     */
    fun setDateType(dateType: String, type: Int) {
        this.dateType = dateType
        this.type = type
    }

    /**
     * proportion (the amount per day or month) is not drawn on this page.
     */
    fun setChartData(categories: ArrayList<CategoryBean>, proportion: ArrayList<Any>, total: String, average: String) {
        this.categories = categories
        this.total = total
        this.average = average
        showChart()
    }

    fun setDataRefreshListener(listener: DataRefreshListener) {
        refreshListener = listener
    }

    override fun getLayoutId() = R.layout.fragment_chart

    override fun initView() {
        requireView().findViewById<RingView>(R.id.chart_ring).setDrawBg(true, Color.LTGRAY)
    }

    override fun initData() {
        showChart()
    }

    override fun setListener() {
        requireView().findViewById<View>(R.id.chart_ring).setOnClickListener { refreshListener?.refresh() }
    }

    override fun loadData() {
    }

    private fun showChart() {
        val root = view ?: return
        val amountColor = resources.getColor(if (type == 1) R.color.expense_color else R.color.income_color)
        val rows = root.findViewById<LinearLayout>(R.id.chart_rows_ll)
        rows.removeAllViews()
        val rings = ArrayList<Ring>()
        categories.forEachIndexed { i, category ->
            val color = colors[i % colors.size]
            val percent = String.format(Locale.ENGLISH, "%.2f%%", category.category_percentage)
            rings.add(Ring(Math.round(category.category_percentage), percent, category.category_name, color, color))
            val row = layoutInflater.inflate(R.layout.item_chart_category, rows, false)
            row.findViewById<View>(R.id.chart_item_color).setBackgroundColor(color)
            row.findViewById<TextView>(R.id.chart_item_name).text = category.category_name
            row.findViewById<TextView>(R.id.chart_item_percent).text = percent
            row.findViewById<TextView>(R.id.chart_item_amount).apply {
                text = PriceFormatter.formatPrice(category.category_amount)
                setTextColor(amountColor)
            }
            rows.addView(row)
        }
        // The middle of the ring names the largest share.
        val largest = categories.indices.maxByOrNull { categories[it].category_percentage } ?: 0
        root.findViewById<RingView>(R.id.chart_ring).setData(rings, largest)
        root.findViewById<TextView>(R.id.chart_total_tv).text = getString(R.string.chart_total) + " " + PriceFormatter.formatPrice(total)
        val averageLabel = if (dateType == "year") R.string.chart_average_month else R.string.chart_average_day
        root.findViewById<TextView>(R.id.chart_average_tv).text = getString(averageLabel) + " " + PriceFormatter.formatPrice(average)
    }
}
