/*
 * Shows a bill report as three pager pages (week, month and year), each a ChartFragment, with
 * three tab labels above them. Data arrives one of two ways. With a network and a logged-in user,
 * ReportPresenter loads one table and showReport fills all three charts. Otherwise requestReports
 * asks BillChartPresenter for each period, and showWeekChart, showMonthChart and showYearChart
 * each fill their own chart, sorting categories by percentage and folding any beyond the sixth
 * into one merged slice. The status hint view is shown on errors and hidden on results, and
 * shouldReload makes the next onResume load again.
 */
package com.xz.sakupedia.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.TabPagerAdapter
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.customs.StatusHintView
import com.xz.sakupedia.customs.viewpager.CustomViewPager
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.ReportView
import com.xz.sakupedia.bill.contract.BillView
import com.xz.sakupedia.data.local.entity.BillChartBean
import com.xz.sakupedia.presenter.ReportPresenter
import com.xz.sakupedia.presenter.bill.BillChartPresenter
import com.xz.sakupedia.mvp.model.bean.CategoryBean
import com.xz.sakupedia.mvp.model.bean.DateBean
import com.xz.sakupedia.mvp.model.bean.ReportTableBean
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import java.math.BigDecimal
import java.util.Date

/**
 * 统计报表
 *
 */
class ReportPagerFragment : BaseFragment(), ReportView, BillView, View.OnClickListener,
    ChartFragment.DataRefreshListener {
    /**
     * Created in initData and kept here so each result reaches the right child; the same three
     * objects make up the pager's fragment list.
     */
    private var weekFragment: ChartFragment? = null
    private var monthFragment: ChartFragment? = null
    private var yearFragment: ChartFragment? = null
    /**
     * Set by showReport, by showError for the prompt code, and by setShouldReload; loadData and
     * onResume clear it, and onResume reloads only while it is set.
     */
    private var shouldReload = false
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Running totals for the merged tail slice of each chart; each show*Chart call resets its own
     * pair before adding, so earlier results never carry over.
     */
    private var weekPercentageSum = 0f
    private var monthPercentageSum = 0f
    private var yearPercentageSum = 0f
    // Amounts add up exactly: a float total loses cents and prints in exponent form past 10,000,000.
    private var weekAmountSum = BigDecimal.ZERO
    private var monthAmountSum = BigDecimal.ZERO
    private var yearAmountSum = BigDecimal.ZERO
    /**
     * Each presenter is built on first use through getReportPresenter or getChartPresenter, and
     * the same instance is reused afterwards.
     */
    private val reportPresenterLazy = lazy { ReportPresenter() }
    private val chartPresenterLazy = lazy { BillChartPresenter() }
    /**
     * Passed unchanged to every presenter load and to each ChartFragment, so this screen only ever
     * asks for this one bill type.
     */
    private val billType = 1
    private var selectedDate: DateBean = DateBeanHelper.toDateBean(Date())
    /**
     * The first entry is the week's first day; requestReports sends it as the week key and checks
     * it for a "12" prefix.
     */
    private var weekDays: ArrayList<String> = DateBeanHelper.getCurrentWeekDates()

    override fun dismissLoading() {
        dLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_report_layout
    }

    // 图表页请求刷新数据
    override fun refresh() {
        // Same choice as loadData but leaves shouldReload alone. Online and logged in, one
        // report-table request fills all three charts through showReport; offline or logged out,
        // the three chart requests are sent instead. A ChartFragment calls this through
        // DataRefreshListener.
        if (NetworkUtils.isNetworkAvailable(activity!!)) {
            if (LoginManager.isLoggedIn()) {
                getReportPresenter().loadReportTable(billType)
            } else {
                requestReports()
            }
        } else {
            requestReports()
        }
    }

    /**
     * The list order (week, month, year) must match the titles and the tab positions 0, 1 and 2
     * that onClick and highlightTab use.
     */
    override fun initData() {
        // Each child is tied to one period, and every load passes the same fixed billType.
        weekFragment = ChartFragment().apply { setDateType("week", billType) }
        monthFragment = ChartFragment().apply { setDateType("month", billType) }
        yearFragment = ChartFragment().apply { setDateType("year", billType) }

        val titles = ArrayList<String>().apply {
            add(resources.getString(R.string.en_week))
            add(resources.getString(R.string.en_month))
            add(resources.getString(R.string.en_year))
        }
        fragments = ArrayList<Fragment>().apply {
            add(weekFragment!!)
            add(monthFragment!!)
            add(yearFragment!!)
        }
        // The adapter is built on childFragmentManager, so the chart pages are child fragments of
        // this one.
        val adapter = TabPagerAdapter(childFragmentManager, fragments).apply {
            addTitles(titles)
        }
        requireView().findViewById<CustomViewPager>(R.id.vp_view).apply {
            this.adapter = adapter
            this.offscreenPageLimit = 0
        }


    }

    /**
     * Attaches this fragment as the view of both presenters; onDestroyView detaches them again.
     */
    override fun initView() {
        getReportPresenter().attachView(this)
        getChartPresenter().attachView(this)
    }

    fun requestReports() {
        // weekDays and selectedDate are set once, when this fragment is created. If the fragment
        // outlives the current week, month or year, it keeps asking for the old period. The week
        // is requested by its first day, and the year by month "1". A week that starts in December
        // while the date is in January lies in the year before.
        val weekYear = if (selectedDate.monthStr == "1" && weekDays[0].startsWith("12")) (selectedDate.yearStr.toInt() - 1).toString() else selectedDate.yearStr
        // Example: with monthStr "1", a weekDays[0] starting with "12" and yearStr N, the week is
        // requested for year N minus one; in every other case yearStr is sent unchanged.
        getChartPresenter().loadWeekChart(weekYear, weekDays[0], billType)
        getChartPresenter().loadMonthChart(selectedDate.yearStr, selectedDate.monthStr, billType)
        getChartPresenter().loadYearChart(selectedDate.yearStr, "1", billType)
    }

    /**
     * Clears shouldReload before loading, so this load is not repeated by the next onResume unless
     * a result or an error sets the flag again. The status hint click and the cancel button in
     * showError both retry through here.
     */
    override fun loadData() {
        shouldReload = false
        if (NetworkUtils.isNetworkAvailable(activity!!)) {
            if (LoginManager.isLoggedIn()) {
                getReportPresenter().loadReportTable(billType)
            } else {
                requestReports()
            }
        } else {
            requestReports()
        }
    }

    /**
     * A tab click repaints the labels and moves the pager. Setting currentItem to a different page
     * also fires onPageSelected, which repaints the same tab again. A null view or any other id
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.new_week_tv -> {
                highlightTab(0)
                requireView().findViewById<CustomViewPager>(R.id.vp_view).currentItem = 0
            }
            R.id.new_month_tv -> {
                highlightTab(1)
                requireView().findViewById<CustomViewPager>(R.id.vp_view).currentItem = 1
            }
            R.id.new_year_tv -> {
                highlightTab(2)
                requireView().findViewById<CustomViewPager>(R.id.vp_view).currentItem = 2
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only the exact message "data is null" shows the status hint; any other message leaves it as
     * it is.
     */
    override fun onFailure(msg: String) {
        if (msg == "data is null") {
            requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading. showReport, or a prompt-code error from this load,
        // sets it again, so the following resume reloads too.
        if (shouldReload) {
            shouldReload = false
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                if (LoginManager.isLoggedIn()) {
                    getReportPresenter().loadReportTable(billType)
                } else {
                    requestReports()
                }
            } else {
                requestReports()
            }
        }
    }

    /**
     * When the parent selects this page, data is reloaded by the same online and logged-in rule.
     * Only the week child is told it was selected.
     */
    override fun onSelectedFragment(isSelected: Boolean) {
        if (isSelected) {
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                if (LoginManager.isLoggedIn()) {
                    getReportPresenter().loadReportTable(billType)
                } else {
                    requestReports()
                }
            } else {
                requestReports()
            }

            weekFragment?.onSelectedFragment(true)
        }
    }

    /**
     * Any success hides the status hint; the message itself is not read.
     */
    override fun onSuccess(msg: String) {
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.GONE
    }

    /**
     * Registers through ?. on the child fragments, so if initData has not created them yet, their
     * refresh listeners are simply not set.
     */
    override fun setListener() {
        requireView().findViewById<TextView>(R.id.new_week_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.new_month_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.new_year_tv).setOnClickListener(this)
        // Clicking the status hint retries through loadData.
        requireView().findViewById<StatusHintView>(R.id.status_hint_view)
            .setOnItemClickListener(object : StatusHintView.IOnItemClickListener {
                override fun onItemClick() {
                    loadData()
                }

            })
        weekFragment?.setDataRefreshListener(this)
        monthFragment?.setDataRefreshListener(this)
        yearFragment?.setDataRefreshListener(this)
        requireView().findViewById<CustomViewPager>(R.id.vp_view)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the tab labels in step with swipes as well as clicks.
                override fun onPageSelected(position: Int) {
                    highlightTab(position)
                }

            })

    }

    /**
     * Always shows the status hint, then lets ErrorPrompt show its dialog for the code. A code
     * equal to ErrorPrompt().promptCode also flags a reload for the next onResume. Cancel logs out
     * and calls loadData, which sends the three chart requests once LoginManager no longer reports
     * a login.
     */
    override fun showError(errorMsg: String, code: Int) {
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.VISIBLE
        if (code == ErrorPrompt().promptCode) {
            shouldReload = true
        }
        ErrorPrompt().apply {
            createDialog(activity)
            prompt(code, errorMsg, requireView().findViewById<StatusHintView>(R.id.status_hint_view))
            setListener(object : ErrorPrompt.ClickListener {
                override fun onCancelClick() {
                    LoginManager.logout()
                    loadData()
                }

                override fun onLoginClick() {}

            })
        }

    }

    override fun showLoading() {
        sLoading()
    }


    /**
     * Lets outside code ask for a reload on the next onResume; loadData and onResume clear the
     * flag again.
     */
    fun setShouldReload(shouldReload: Boolean) {
        this.shouldReload = shouldReload
    }

    /**
     * Fills all three charts in one pass and passes each category list as it arrives, without the
     * sorting and merging the show*Chart methods do. Setting shouldReload here means every later
     * onResume loads again.
     */
    override fun showReport(reportTableBean: ReportTableBean) {

        shouldReload = true
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.GONE
        weekFragment?.apply {
            setChartData(
                reportTableBean.week.category_ratio,
                reportTableBean.week.total_proportion,
                reportTableBean.week.total_amount,
                reportTableBean.week.average_value
            )
        }
        monthFragment?.apply {
            setChartData(
                reportTableBean.month.category_ratio,
                reportTableBean.month.total_proportion,
                reportTableBean.month.total_amount,
                reportTableBean.month.average_value
            )
        }
        yearFragment?.apply {
            setChartData(
                reportTableBean.year.category_ratio,
                reportTableBean.year.total_proportion,
                reportTableBean.year.total_amount,
                reportTableBean.year.average_value
            )
        }
    }

    /**
     * 显示本月账单
     *
     */


    override fun showMonthChart(chartBean: BillChartBean) {
        println("------------->执行month$billType")
        // Resets the month tail sums; without this, a second result would add onto the first
        // merged slice.
        monthPercentageSum = 0f
        monthAmountSum = BigDecimal.ZERO
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.GONE
        // An empty category list changes nothing, so the month chart keeps whatever it showed
        // before.
        if (chartBean.category_ratio.isNotEmpty()) {
            val categoryRatio = chartBean.category_ratio
            if (categoryRatio.size > 1) {
                // Sorts chartBean.category_ratio in place, largest percentage first; the top six
                // and the merged tail are both cut from this order.
                categoryRatio.sortWith(MonthPercentageComparator())
            }
            // 如果分类比例超过 7 个
            if (chartBean.category_ratio.size > 7) {


                // 保留前 6 个元素
                val topSixCategories = ArrayList<CategoryBean>(chartBean.category_ratio.take(6))


                // 将剩下的分类合并
                chartBean.category_ratio.drop(6).forEach { category ->
                    monthPercentageSum += category.category_percentage // 累加百分比
                    // The merged amount is passed on as its plain text, with no exponent.
                    monthAmountSum += category.category_amount.toBigDecimal() // 累加金额
                }


                // Folds the tail into one slice, so the chart gets at most seven. Example: with
                // ten categories whose tail has percentages 4, 3, 2 and 1 and amounts "5.50",
                // "2.25", "1.00" and "0.25", the slice gets 10 and "9.00". A list of exactly seven
                // skips this and goes through the else branch unchanged.
                val lastCategory = CategoryBean(
                    0,
                    21,
                    21,
                    "Lain-Lain", // 合并后的分类名称
                    monthAmountSum.toPlainString(),
                    monthPercentageSum, // 将所有百分比累加
                    ArrayList()
                )
                topSixCategories.add(lastCategory)

                // 更新图表数据
                monthFragment?.apply {
                    // Total, proportion and average come from the bean unchanged; only the
                    // category list is replaced.
                    setChartData(
                        topSixCategories,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            } else {
                // 如果分类比例小于或等于 7 个，直接更新图表数据
                monthFragment?.apply {
                    setChartData(
                        chartBean.category_ratio,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            }
        }
    }

    // 查看整周账单
    override fun showWeekChart(chartBean: BillChartBean) {
        println("------------->执行week$billType")
        // Same grouping as showMonthChart, but it fills the week chart and uses the week sums.
        weekPercentageSum = 0f
        weekAmountSum = BigDecimal.ZERO
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.GONE
        // An empty list leaves the week chart unchanged.
        if (chartBean.category_ratio.isNotEmpty()) {
            val categoryRatio = chartBean.category_ratio
            if (categoryRatio.size > 1) {
                // Uses the week comparator, which applies the same largest-first rule.
                categoryRatio.sortWith(WeekPercentageComparator())
            }
            // 如果分类比例超过 7 个
            if (chartBean.category_ratio.size > 7) {


                // 保留前 6 个元素
                val topSixCategories = ArrayList<CategoryBean>(chartBean.category_ratio.take(6))


                // 将剩下的分类合并
                chartBean.category_ratio.drop(6).forEach { category ->
                    weekPercentageSum += category.category_percentage // 累加百分比
                    weekAmountSum += category.category_amount.toBigDecimal() // 累加金额
                }


                val lastCategory = CategoryBean(
                    0,
                    21,
                    21,
                    "Lain-Lain", // 合并后的分类名称
                    weekAmountSum.toPlainString(),
                    weekPercentageSum, // 将所有百分比累加
                    ArrayList()
                )
                // The merged slice becomes the seventh entry, so the week chart never gets more
                // than seven.
                topSixCategories.add(lastCategory)

                // 更新图表数据
                weekFragment?.apply {
                    setChartData(
                        topSixCategories,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            } else {
                // 如果分类比例小于或等于 7 个，直接更新图表数据
                weekFragment?.apply {
                    setChartData(
                        chartBean.category_ratio,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            }
        }
    }

    // 查看整年账单
    override fun showYearChart(chartBean: BillChartBean) {
        println("------------->执行year$billType")
        requireView().findViewById<StatusHintView>(R.id.status_hint_view).visibility = View.GONE
        // Same grouping as showMonthChart, but it fills the year chart and uses the year sums.
        yearPercentageSum = 0f
        yearAmountSum = BigDecimal.ZERO
        // As in the other two, an empty category list draws nothing.
        if (chartBean.category_ratio.isNotEmpty()) {
            val categoryRatio = chartBean.category_ratio
            if (categoryRatio.size > 1) {
                // Sorting in place reorders chartBean.category_ratio itself before it is split.
                categoryRatio.sortWith(YearPercentageComparator())
            }
            // 如果分类比例超过 7 个
            if (chartBean.category_ratio.size > 7) {


                // 保留前 6 个元素
                val topSixCategories = ArrayList<CategoryBean>(chartBean.category_ratio.take(6))

                // 将剩下的分类合并
                chartBean.category_ratio.drop(6).forEach { category ->
                    yearPercentageSum += category.category_percentage // 累加百分比
                    yearAmountSum += category.category_amount.toBigDecimal() // 累加金额
                }


                val lastCategory = CategoryBean(
                    0,
                    21,
                    21,
                    "Lain-Lain", // 合并后的分类名称
                    yearAmountSum.toPlainString(),
                    yearPercentageSum, // 将所有百分比累加
                    ArrayList()
                )
                // The merged slice becomes the seventh entry of the year list.
                topSixCategories.add(lastCategory)

                // 更新图表数据
                yearFragment?.apply {
                    setChartData(
                        topSixCategories,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            } else {
                // 如果分类比例小于或等于 7 个，直接更新图表数据
                yearFragment?.apply {
                    setChartData(
                        chartBean.category_ratio,
                        chartBean.total_proportion,
                        chartBean.total_amount.toString(),
                        chartBean.average_value
                    )
                }
            }
        }
    }

    /**
     * Exactly one label gets the green drawable and white text, and the other two go transparent
     * with green text. Any position other than 0, 1 or 2 leaves all labels unchanged.
     */
    private fun highlightTab(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.new_week_tv)
                    .apply {
                        setBackgroundResource(R.drawable.bg_home_btn_lightgreen)
                        setTextColor(resources.getColor(R.color.colorWhite))
                    }
                requireView().findViewById<TextView>(R.id.new_month_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }
                requireView().findViewById<TextView>(R.id.new_year_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }

            }
            1 -> {
                requireView().findViewById<TextView>(R.id.new_week_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }
                requireView().findViewById<TextView>(R.id.new_month_tv)
                    .apply {
                        setBackgroundResource(R.drawable.bg_home_btn_lightgreen)
                        setTextColor(resources.getColor(R.color.colorWhite))
                    }
                requireView().findViewById<TextView>(R.id.new_year_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }

            }
            2 -> {
                requireView().findViewById<TextView>(R.id.new_week_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }
                requireView().findViewById<TextView>(R.id.new_month_tv)
                    .apply {
                        setBackgroundColor(resources.getColor(R.color.transparent))
                        setTextColor(resources.getColor(R.color.green))
                    }
                requireView().findViewById<TextView>(R.id.new_year_tv)
                    .apply {
                        setBackgroundResource(R.drawable.bg_home_btn_lightgreen)
                        setTextColor(resources.getColor(R.color.colorWhite))
                    }

            }
        }
    }

    /**
     * Orders categories by category_percentage, largest first. Equal percentages compare as 0, so
     * the stable list sort keeps their incoming order. The month and year comparators below apply
     * the same rule.
     */
    class WeekPercentageComparator : Comparator<CategoryBean> {
        override fun compare(o1: CategoryBean, o2: CategoryBean): Int {
            return o2.category_percentage.compareTo(o1.category_percentage)
        }
    }

    class MonthPercentageComparator : Comparator<CategoryBean> {
        override fun compare(o1: CategoryBean, o2: CategoryBean): Int {
            return o2.category_percentage.compareTo(o1.category_percentage)
        }
    }

    class YearPercentageComparator : Comparator<CategoryBean> {
        override fun compare(o1: CategoryBean, o2: CategoryBean): Int {
            return o2.category_percentage.compareTo(o1.category_percentage)
        }
    }

    /**
     * Reading value creates the presenter on the first call and returns that same one afterwards.
     */
    private fun getChartPresenter(): BillChartPresenter {
        return chartPresenterLazy.value
    }

    private fun getReportPresenter(): ReportPresenter {
        return reportPresenterLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both presenters were attached in initView, so late results reach no requireView().
        getReportPresenter().detachView()
        getChartPresenter().detachView()
    }
}
