/*
 * Shows one year's income, outlay and balance totals with a per-month list. The data comes from
 * the presenter when the network is available and the user is logged in, and is otherwise built
 * from local bill records. loadData runs the first query for the current year, and the year picker
 * repeats the same network-or-local choice for the picked year. The detail_year TextView holds the
 * shown year and updateBillSummary reads it back, so it must be set before that method runs. Both
 * showBillingCount and updateBillSummary fill the same total views and toggle the empty-state
 * layout null_page_rl.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gyf.immersionbar.ImmersionBar
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.BillAdapter
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.BillingView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.presenter.BillingCountPresenter
import com.xz.sakupedia.mvp.model.bean.BillingCountBean
import com.xz.sakupedia.mvp.model.bean.DateBean
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.CategoryReportUtils
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PriceFormatter
import com.xz.sakupedia.utils.TimePicker
import java.util.Date

/**
 * 个人中心 -> 查账 Activity
 */
class DetailBillActivity : BaseActivity(), View.OnClickListener, BillingView {

    private lateinit var newLayoutManager: LinearLayoutManager
    /**
     * Created on the first click of the year button and reused after that, so its listener is
     * attached only once.
     */
    private var timePicker: TimePicker? = null
    /**
     * Rebuilt by every local summary with the newest month first, and passed to the adapter both
     * when it is built and on each update.
     */
    private val monthDataList: ArrayList<BillingCountBean.MonthDataBean> = ArrayList()
    /**
     * Running sums over monthDataList; updateBillSummary resets them to zero before each rebuild.
     */
    private var totalIncome = 0.0
    private var totalOutlay = 0.0
    private var adsEnabled = false

    private val presenter: BillingCountPresenter by lazy { BillingCountPresenter() }
    /**
     * Lazy, so its first access in initData builds it around monthDataList.
     */
    private val adapter: BillAdapter by lazy {
        BillAdapter(this, monthDataList, R.layout.item_detail_bill2)
    }

    /**
     * Set once when the activity object is created and never reassigned, so it stays at today's
     * date; a picked year lives only in detail_year.
     */
    private var currentDate: DateBean = DateBeanHelper.toDateBean(Date())

    override fun getLayoutId(): Int = R.layout.activity_detail_bill

    // Builds the yearly summary from the local bill records
    private fun updateBillSummary() {
        // Without clearing, each repeated call would append another set of month rows.
        if (monthDataList.isNotEmpty()) monthDataList.clear()

        // These fields persist between calls, so without this reset, switching years would add the
        // new totals onto the old ones.
        totalIncome = 0.0
        totalOutlay = 0.0

        // Read from the view rather than from currentDate, so a year chosen in the picker drives
        // the local query.
        val year = findViewById<TextView>(R.id.detail_year).text.toString().toInt()
        // A year earlier than the current one lists all 12 months of the displayed year; any other
        // year lists its months up to currentDate's month.
        val isHistoricalYear = year < currentDate.yearStr.toInt()

        if (isHistoricalYear) {
            for (i in 12 downTo 1) {
                // groupByDay gives each month's t_income and t_outcome as strings, and the balance
                // is their difference: "120" and "45" give "75.0".
                val budget = CategoryReportUtils.groupByDay(
                    AccountRepository.getInstance().getBillsByMonth(
                        findViewById<TextView>(R.id.detail_year).text.toString(),
                        i.toString()
                    )
                )
                monthDataList.add(
                    BillingCountBean.MonthDataBean(
                        budget.t_income, budget.t_outcome, (budget.t_income.toDouble() - budget.t_outcome.toDouble()).toString(), i
                    )
                )
            }
        } else {
            // For the current year in May, months 5 down to 1 are queried, which gives five rows.
            for (i in currentDate.monthStr.toInt() downTo 1) {
                val budget = CategoryReportUtils.groupByDay(
                    AccountRepository.getInstance().getBillsByMonth(year.toString(), i.toString())
                )
                monthDataList.add(
                    BillingCountBean.MonthDataBean(
                        budget.t_income, budget.t_outcome, (budget.t_income.toDouble() - budget.t_outcome.toDouble()).toString(), i
                    )
                )
            }
        }

        // Totals are summed from the month strings, and any value that cannot be parsed as a
        // number throws NumberFormatException here.
        for (monthData in monthDataList) {
            totalIncome += monthData.income.toDouble()
            totalOutlay += monthData.outlay.toDouble()
        }

        println("---------------all_income=>$totalIncome" + "all_outmoney=$totalOutlay")

        findViewById<RelativeLayout>(R.id.null_page_rl).visibility = View.GONE
        // Each total is shown as the format_price resource text followed by the formatted number.
        findViewById<TextView>(R.id.detail_shouru).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice(totalIncome.toString())
        findViewById<TextView>(R.id.detail_zhichu).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice(totalOutlay.toString())
        findViewById<TextView>(R.id.detail_jieyu).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice((totalIncome - totalOutlay).toString())

        // The empty layout shows only when neither total is above zero; otherwise the rebuilt rows
        // go to the adapter.
        if (totalIncome > 0 || totalOutlay > 0) {
            findViewById<RelativeLayout>(R.id.null_page_rl).visibility = View.GONE
            adapter.updateData(monthDataList)
        } else {
            findViewById<RelativeLayout>(R.id.null_page_rl).visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun initData() {
        newLayoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.bill_recyclerview).setLayoutManager(newLayoutManager)
        findViewById<XRecyclerView>(R.id.bill_recyclerview).setAdapter(adapter)
        findViewById<TextView>(R.id.detail_year).text = currentDate.yearStr
    }

    override fun initView() {
        presenter.attachView(this)
        findViewById<RelativeLayout>(R.id.detail_back_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.check_year).setOnClickListener(this)

        // Ads appear only when the launching intent sets "adsType" to true; a missing extra counts
        // as false.
        adsEnabled = intent.getBooleanExtra("adsType", false)
        if (adsEnabled) {
            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(R.id.adView).loadAd(adRequest)
            findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            // Only clicks are reported, as "ads_click_monthlybill"; the other callbacks do
            // nothing.
            findViewById<AdView>(R.id.adView).setAdListener(object : AdListener() {
                override fun onAdOpened() {}
                override fun onAdFailedToLoad(adError: LoadAdError) {}
                override fun onAdClosed() {}
                override fun onAdImpression() {}
                override fun onAdClicked() {
                    AdsReporter.reportAd("ads_click_monthlybill")
                }
            })
        } else {
            findViewById<AdView>(R.id.adView).visibility = View.GONE
        }
    }

    override fun loadData() {
        // Both a network connection and a login are needed for the server query; failing either
        // one falls back to local records.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (LoginManager.isLoggedIn()) {
                // This is always the current year, because currentDate never changes.
                presenter.loadBillingCount(currentDate.yearStr.toInt())
            } else {
                updateBillSummary()
            }
        } else {
            updateBillSummary()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.detail_back_layout -> finish()
            R.id.check_year -> showTimePicker(findViewById<RelativeLayout>(R.id.detail_bill_rl))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }

    override fun setListener() {
        // Both callbacks only stop the indicator right away; pulling the list does not reload any
        // data.
        findViewById<XRecyclerView>(R.id.bill_recyclerview).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                findViewById<XRecyclerView>(R.id.bill_recyclerview).refreshComplete()
            }

            override fun onLoadMore() {
                findViewById<XRecyclerView>(R.id.bill_recyclerview).loadMoreComplete()
            }
        })
    }

    /**
     * Server values are formatted as sent, with no local recomputation, so an empty month_data
     * shows the empty layout while the totals stay filled.
     */
    override fun showBillingCount(mBillingCountBean: BillingCountBean) {
        findViewById<TextView>(R.id.detail_shouru).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice(mBillingCountBean.year_income)
        findViewById<TextView>(R.id.detail_zhichu).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice(mBillingCountBean.year_outlay)
        findViewById<TextView>(R.id.detail_jieyu).text = resources.getString(R.string.format_price) + PriceFormatter.formatPrice(mBillingCountBean.year_balance)

        if (mBillingCountBean.month_data.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.null_page_rl).visibility = View.GONE
            adapter.updateData(mBillingCountBean.month_data)
        } else {
            findViewById<RelativeLayout>(R.id.null_page_rl).visibility = View.VISIBLE
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ErrorPrompt().createDialog(this).prompt(errorCode, errorMsg)
    }

    override fun showLoading() {
        sLoading()
    }

    private fun showTimePicker(pv_time: ViewGroup) {
        if (timePicker == null) {
            // Passed six flags with only the first one set.
            timePicker = TimePicker(
                this,
                pv_time,
                booleanArrayOf(true, false, false, false, false, false)
            )
            timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
                override fun timeSelect(date: Date) {
                    val selectedDate = DateBeanHelper.toDateBean(date)
                    // Written before loading so that updateBillSummary reads the picked year.
                    findViewById<TextView>(R.id.detail_year).text = selectedDate.yearStr

                    if (NetworkUtils.isNetworkAvailable(this@DetailBillActivity)) {
                        if (LoginManager.isLoggedIn()) {
                            presenter.loadBillingCount(selectedDate.yearStr.toInt())
                        } else {
                            updateBillSummary()
                        }
                    } else {
                        updateBillSummary()
                    }
                }
            })
        }
        timePicker?.show()
    }
}
