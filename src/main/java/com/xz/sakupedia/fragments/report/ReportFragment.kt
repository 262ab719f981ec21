/*
 * Shows spending per category for the current week, month and year on three ChartFragment pages of
 * a ViewPager, switched by three tab labels. Each load takes one of two paths: with a network
 * connection and a logged-in user, ReportPresenter fetches one report whose week, month and year
 * parts reach showReport; otherwise BillChartPresenter gets three separate requests and answers
 * through showWeekChart, showMonthChart and showYearChart, which fold every category past the
 * sixth into one "Lain-Lain" entry. loadData, refresh, onSelectedFragment and onResume all make
 * this same choice, onResume only while reloadPending is set. The presenters are attached in
 * initView before any load and detached in onDestroyView.
 */
package com.xz.sakupedia.fragments.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.TabPagerAdapter
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.contract.ReportView
import com.xz.sakupedia.bill.contract.BillView
import com.xz.sakupedia.data.local.entity.BillChartBean
import com.xz.sakupedia.presenter.ReportPresenter
import com.xz.sakupedia.presenter.bill.BillChartPresenter
import com.xz.sakupedia.customs.StatusHintView
import com.xz.sakupedia.mvp.model.bean.CategoryBean
import com.xz.sakupedia.mvp.model.bean.DateBean
import com.xz.sakupedia.mvp.model.bean.ReportTableBean
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import kotlinx.android.synthetic.main.fragment_report.*
import java.math.BigDecimal
import java.util.Date

/**
 * Serves as the view of both presenters: ReportView receives the server report, BillView the local
 * chart results, and each chart page holds this fragment as its DataRefreshListener.
 */
class ReportFragment : BaseFragment(), ReportView, BillView, View.OnClickListener,
    ChartFragment.DataRefreshListener {

    //碎片集合
    lateinit var fragments: ArrayList<Fragment>
    //周碎片
    private var weekFragment: ChartFragment? = null
    //月碎片
    private var monthFragment: ChartFragment? = null
    //年碎片
    private var yearFragment: ChartFragment? = null
    
    /**
     * Set to true after a server report is shown, after an error whose code equals ErrorPrompt's
     * promptCode, or through setReloadPending; loadData and onResume clear it, and onResume
     * reloads only while it is true.
     */
    private var reloadPending = false
    
    // 合并为“Lain-Lain”的分类的占比与金额合计：周、月、年
    private var weekPercentTotal:Float = 0.0F
    private var monthPercentTotal:Float =0.0F
    private var yearPercentTotal:Float = 0.0F
    // Amounts add up exactly: a float total loses cents and prints in exponent form past 10,000,000.
    private var weekAmountTotal:BigDecimal = BigDecimal.ZERO
    private var monthAmountTotal:BigDecimal =BigDecimal.ZERO
    private var yearAmountTotal:BigDecimal = BigDecimal.ZERO
    //Lazy:所被引用方法在被第一次调到的时候给定义开辟，并存储在变量中，之后以后再用这个变量时
    // 就用之前的值
    private val reportPresenterLazy = lazy { ReportPresenter() }
    private val chartPresenterLazy = lazy { BillChartPresenter() }
    /**
     * Passed unchanged to every chart page and every presenter request, so all three pages and
     * both data paths use the same bill type.
     */
    private val billType :Int = 2
    /**
     * Both are computed once when the fragment object is built and nothing in this class reassigns
     * them, so later requests keep that day's year, month and week.
     */
    private var date: DateBean = DateBeanHelper.toDateBean(Date())
    private var weekDates: ArrayList<String> = DateBeanHelper.getCurrentWeekDates()

    /**
     * The server report is passed to the pages without sorting or merging, so its category lists
     * reach the charts exactly as received.
     */
    override fun showReport(reportTableBean: ReportTableBean) {
        status_hint_view.visibility = View.GONE
        // Marks the data for one more load, so the next onResume requests the report again.
        reloadPending = true

        weekFragment?.setChartData(reportTableBean.week.category_ratio,reportTableBean.week.total_proportion,
            reportTableBean.week.total_amount,reportTableBean.week.average_value)
        monthFragment?.setChartData(reportTableBean.month.category_ratio,reportTableBean.month.total_proportion,
            reportTableBean.month.total_amount,reportTableBean.month.average_value)
        yearFragment?.setChartData(reportTableBean.year.category_ratio,reportTableBean.year.total_proportion,
            reportTableBean.year.total_amount,reportTableBean.year.average_value)
    }

    override fun showMonthChart(mChartBean: BillChartBean) {
        println("------------->执行month$billType")
        mChartBean?.let {
            // Both totals are reset on every call; without this a second load would add its merged
            // categories onto the previous sums.
            monthPercentTotal = 0.0F
            monthAmountTotal = BigDecimal.ZERO
            status_hint_view.visibility = View.GONE
            // With an empty category list nothing is sent, so the month page keeps whatever it
            // showed before.
            if (mChartBean.category_ratio.size > 0) {
                // sortedList is the same list object as category_ratio, so sorting reorders the
                // bean's own list in place and the size check below sees the sorted list.
                val sortedList = mChartBean.category_ratio
                if(sortedList.size>1){
                    sortedList.sortByDescending { it.category_percentage }
                }
                // 超过7个分类时只保留前6个，其余合并为“Lain-Lain”
                if(mChartBean.category_ratio.size>7){
                    // take(6) builds a new list holding the six largest shares, and drop(6) holds
                    // the rest, in descending order.
                    val adjustedList = sortedList.take(6) as ArrayList
                    val deletedList = sortedList.drop(6)
                    // Example: with nine categories whose last three have percentages 5, 3 and 2
                    // and amounts "10.50", "3.25" and "1", monthPercentTotal ends at 10.0 and
                    // monthAmountTotal at 14.75.
                    for (item in deletedList) {
                        monthPercentTotal = monthPercentTotal + item.category_percentage
                        monthAmountTotal += item.category_amount.toBigDecimal()
                    }

                    // The merged entry is appended as the seventh item; toPlainString writes the
                    // sum as digits without an exponent, so 14.75 becomes "14.75".
                    adjustedList.add(CategoryBean(0,21,21,"Lain-Lain",monthAmountTotal.toPlainString(),
                        monthPercentTotal, ArrayList()))
                    monthFragment?.setChartData(adjustedList,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }else{
                    monthFragment?.setChartData(mChartBean.category_ratio,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }
            }
        }
    }

    override fun showWeekChart(mChartBean: BillChartBean) {
        // This result fills the week chart, and showMonthChart and showYearChart fill month and year
        // the same way.
        println("------------->执行week$billType")
        // Same steps as showMonthChart, but on the week totals and the week page.
        mChartBean?.let {
            weekPercentTotal = 0.0F
            weekAmountTotal = BigDecimal.ZERO
            status_hint_view.visibility = View.GONE
            if (mChartBean.category_ratio.size > 0) {
                val sortedList = mChartBean.category_ratio
                if(sortedList.size>1){
                    sortedList.sortByDescending { it.category_percentage }
                }
                // 超过7个分类时只保留前6个，其余合并为“Lain-Lain”
                if(mChartBean.category_ratio.size>7){
                    val adjustedList = sortedList.take(6) as ArrayList
                    val deletedList = sortedList.drop(6)
                    for (item in deletedList) {
                        weekPercentTotal = weekPercentTotal + item.category_percentage
                        weekAmountTotal += item.category_amount.toBigDecimal()
                    }

                    adjustedList.add(CategoryBean(0,21,21,"Lain-Lain",weekAmountTotal.toPlainString(),
                        weekPercentTotal, ArrayList()))
                    weekFragment?.setChartData(adjustedList,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }else{
                    weekFragment?.setChartData(mChartBean.category_ratio,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }
            }
        }
    }

    override fun showYearChart(mChartBean: BillChartBean) {
        println("------------->执行year$billType")
        // Same steps as showMonthChart, but on the year totals and the year page.
        mChartBean?.let {
            yearPercentTotal = 0.0F
            yearAmountTotal = BigDecimal.ZERO
            status_hint_view.visibility = View.GONE
            if (mChartBean.category_ratio.size > 0) {
                val sortedList = mChartBean.category_ratio
                if(sortedList.size>1){
                    sortedList.sortByDescending { it.category_percentage }
                }
                // 超过7个分类时只保留前6个，其余合并为“Lain-Lain”
                if(mChartBean.category_ratio.size>7){
                    val adjustedList = sortedList.take(6) as ArrayList
                    val deletedList = sortedList.drop(6)
                    for (item in deletedList) {
                        yearPercentTotal = yearPercentTotal + item.category_percentage
                        yearAmountTotal += item.category_amount.toBigDecimal()
                    }
                    adjustedList.add(CategoryBean(0,21,21,"Lain-Lain",yearAmountTotal.toPlainString(),
                        yearPercentTotal, ArrayList()))
                    yearFragment?.setChartData(adjustedList,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }else{
                    yearFragment?.setChartData(mChartBean.category_ratio,mChartBean.total_proportion,mChartBean.total_amount.toString(),mChartBean.average_value)
                }
            }
        }
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }
    
    /**
     * The refresh hook of the listener registered on each page; it makes the same path choice as
     * loadData but leaves reloadPending untouched.
     */
    override fun refresh() {
        if (NetworkUtils.isNetworkAvailable(activity!!)) {
            if (LoginManager.isLoggedIn()) {
                reportPresenter.loadReportTable(billType)
            } else {
                requestCharts()
            }
        } else {
            requestCharts()
        }
    }

    override fun getLayoutId() = R.layout.fragment_report

    override fun initData() {
        // Each page is told its period and the bill type before it is handed to the adapter.
        weekFragment = ChartFragment()
        weekFragment?.setDateType("week", billType)
        monthFragment = ChartFragment()
        monthFragment?.setDateType("month", billType)
        yearFragment = ChartFragment()
        yearFragment?.setDateType("year", billType)


        //Tab标题定义初始化， 按周、按月、按年
        val tabs = ArrayList<String>().apply {
            add(resources.getString(R.string.week))
            add(resources.getString(R.string.month))
            add(resources.getString(R.string.year))
        }

        //碎片集合
        fragments = ArrayList<Fragment>().apply {
            add(weekFragment!!)
            add(monthFragment!!)
            add(yearFragment!!)
        }

        //实例化适配器
        val adapter = TabPagerAdapter(childFragmentManager, fragments)
        vp_view.adapter = adapter

        //将标题通过addTitles 给到适配器
        adapter.addTitles(tabs)
        vp_view.offscreenPageLimit = 0
    }

    override fun initView() {
        // Attached here and detached in onDestroyView, so results arriving after the view is gone
        // have no view.
        reportPresenter.attachView(this)
        chartPresenter.attachView(this)
    }

    override fun setListener() {
        new_week_tv.setOnClickListener(this)
        new_month_tv.setOnClickListener(this)
        new_year_tv.setOnClickListener(this)
        // Tapping the status hint after an error retries through loadData.
        status_hint_view.setOnItemClickListener(object : StatusHintView.IOnItemClickListener {
            override fun onItemClick() {
                loadData()
            }
        })
        // 设置ChartFragment的数据刷新监听器
        weekFragment?.setDataRefreshListener(this)
        monthFragment?.setDataRefreshListener(this)
        yearFragment?.setDataRefreshListener(this)
        // Swiping changes the page without a tab click, so onPageSelected keeps the tab styling in
        // step with the visible page.
        vp_view.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun loadData() {
            // Cleared before the request, so a pending reload does not run again on the next
            // onResume unless a result or error sets it anew.
            reloadPending = false
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                if (LoginManager.isLoggedIn()) {
                    reportPresenter.loadReportTable(billType)
                } else {
                    requestCharts()
                }
            } else {
                requestCharts()
            }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        status_hint_view.visibility = View.VISIBLE
        // A new ErrorPrompt is created only to read its promptCode; on a match the data is marked
        // for reload on the next onResume.
        if (errorCode == ErrorPrompt().promptCode) {
            reloadPending = true
        }
        ErrorPrompt().apply {
            createDialog(this@ReportFragment.activity)
            // The error text goes into status_hint_view, which is made visible above.
            prompt(errorCode, errorMsg, status_hint_view)
            setListener(object : ErrorPrompt.ClickListener {
                // Cancel logs the user out, then loadData checks login again and picks the data
                // path.
                override fun onCancelClick() {
                    LoginManager.logout()
                    loadData()
                }

                override fun onLoginClick() {

                }
            })
        }
    }

    /**
     * Only selection triggers a load; a false value does nothing, and the week page is told it is
     * selected after the requests start.
     */
    override fun onSelectedFragment(selected: Boolean) {
        if (selected) {
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                if (LoginManager.isLoggedIn()) {
                    reportPresenter.loadReportTable(billType)
                } else {
                    requestCharts()
                }
            } else {
                requestCharts()
            }
            //通知周碎片被选中
            weekFragment?.onSelectedFragment(true)

        }
    }

    /**
     * 本地请求图表：周、月、年统计
    **/
    fun requestCharts(){
        // The week chart starts from the first entry of weekDates, and the year chart from "1". A
        // week that starts in December while the date is in January lies in the year before.
        val weekYear = if (date.monthStr == "1" && weekDates[0].startsWith("12")) (date.yearStr.toInt() - 1).toString() else date.yearStr
        // The three requests are independent, each answer arriving on its own show method; only
        // the week request uses the adjusted year, while month and year keep date.yearStr.
        chartPresenter.loadWeekChart(weekYear,weekDates[0],billType)
        chartPresenter.loadMonthChart(date.yearStr,date.monthStr,billType)
        chartPresenter.loadYearChart(date.yearStr,"1",billType)
    }

    /**
     * setCurrentItem to a different page also fires onPageSelected, so selectTab runs twice with
     * the same index and the styling stays the same.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.new_week_tv -> {
                selectTab(0)
                vp_view.setCurrentItem(0)
            }
            R.id.new_month_tv -> {
                selectTab(1)
                vp_view.setCurrentItem(1)
            }
            R.id.new_year_tv -> {
                selectTab(2)
                vp_view.setCurrentItem(2)
            }
        }
    }

    /**
     * Index 0, 1 and 2 match the week, month and year pages: the chosen tab gets the input_100_bg
     * drawable and blue text, the others white with text_color9; any other index changes nothing.
     */
    private fun selectTab(index: Int) {
        when (index) {
            0 -> {
                new_week_tv.setBackgroundResource(R.drawable.input_100_bg)
                new_week_tv.setTextColor(resources.getColor(R.color.blue))
                new_month_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_month_tv.setTextColor(resources.getColor(R.color.text_color9))
                new_year_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_year_tv.setTextColor(resources.getColor(R.color.text_color9))
            }
            1 -> {
                new_week_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_week_tv.setTextColor(resources.getColor(R.color.text_color9))
                new_month_tv.setBackgroundResource(R.drawable.input_100_bg)
                new_month_tv.setTextColor(resources.getColor(R.color.blue))
                new_year_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_year_tv.setTextColor(resources.getColor(R.color.text_color9))
            }
            2 -> {
                new_week_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_week_tv.setTextColor(resources.getColor(R.color.text_color9))
                new_month_tv.setBackgroundColor(resources.getColor(R.color.white))
                new_month_tv.setTextColor(resources.getColor(R.color.text_color9))
                new_year_tv.setBackgroundResource(R.drawable.input_100_bg)
                new_year_tv.setTextColor(resources.getColor(R.color.blue))
            }
        }
    }
    /**
     * Lets other code arm or cancel the reload that onResume performs.
     */
    fun setReloadPending(pending: Boolean) {
        reloadPending = pending
    }
    
    /**
     * Delegates to the Lazy holders above, so each presenter is built on first access and the same
     * instance serves attach, loads and detach.
     */
    private val reportPresenter by reportPresenterLazy
    private val chartPresenter by chartPresenterLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reset before loading, so a resume while the request is running does not start a second
        // one.
        if (reloadPending) {
            reloadPending = false
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                if (LoginManager.isLoggedIn()) {
                    reportPresenter.loadReportTable(billType)
                } else {
                    requestCharts()
                }
            } else {
                requestCharts()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, results arriving for the destroyed view are not delivered to this fragment's
        // views.
        reportPresenter.detachView()
        chartPresenter.detachView()
    }

    override fun onSuccess(msg: String) {
        status_hint_view.visibility = View.GONE
    }

    /**
     * Only the exact message "data is null" shows the status hint; any other failure leaves its
     * visibility as it was.
     */
    override fun onFailure(msg: String) {
        if(msg == "data is null")
            status_hint_view.visibility = View.VISIBLE
    }

}
