/*
 * Shows one month's bills, income and expense totals and remaining budget on the home screen, and
 * picks where the data comes from based on login and network state. When the user is logged in and
 * online, billPresenter loads the month; otherwise budgetPresenter loads the budget with the same
 * year and month. Results come back through the HomeView and LocalBudgetView callbacks and land in
 * shared fields: bills, expenses, billter and kYbudget. isConn is set by the network receiver and
 * isReload makes onResume reload. Presenters are attached in initView and detached in onDestroy.
 */
package com.xz.sakupedia.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.classify.CategoryAdapter
import com.xz.sakupedia.classify.bill.BillAdapter
import com.xz.sakupedia.contract.HomeView
import com.xz.sakupedia.bill.contract.LocalBudgetView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.data.local.entity.BillBean
import com.xz.sakupedia.data.local.entity.BudgetBean
import com.xz.sakupedia.data.local.entity.BillsByDay
import com.xz.sakupedia.presenter.BillPresenter
import com.xz.sakupedia.presenter.SignRegistry
import com.xz.sakupedia.presenter.bill.BudgetPresenter
import com.xz.sakupedia.customs.StatusHintView
import com.xz.sakupedia.customs.pinnedheader.PinnedHeaderItemDecoration
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.BillingBatchBean
import com.xz.sakupedia.mvp.model.bean.HomeBean
import com.xz.sakupedia.mvp.model.bean.SubmitBudgectBean
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.ClickDebouncer
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.JsonUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PriceFormatter
import com.xz.sakupedia.utils.TimePicker
import com.xz.sakupedia.utils.dialog.PromptDialog
import com.xz.sakupedia.error.ErrorPrompt
import kotlinx.android.synthetic.main.fragment_home.*
import java.util.Date

/**
 * Implements both view contracts so either presenter can push results into this fragment; the
 * click listener half serves only year_rl and user_icon_iv.
 */
class HomeFragment : BaseFragment(), HomeView, LocalBudgetView, View.OnClickListener {
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Both presenters are created lazily on first use; initView attaches this fragment to them
     * before any request is sent.
     */
    private val billPresenter by lazy { BillPresenter() }
    private val budgetPresenter by lazy { BudgetPresenter() }
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var newLayoutManager: LinearLayoutManager
    /**
     * The adapter starts with an empty list and reads activity!! when first used, so first use has
     * to happen while the fragment is attached.
     */
    private val mAdapter by lazy { CategoryAdapter(activity!!, ArrayList(), R.layout.item_bill_category) }
    /**
     * Built around the bills list; after each refill the same list is handed to
     * updateCategoryList.
     */
    private val classifyAdapter by lazy { BillAdapter(activity!!, bills, R.layout.pinned_item) }
    /**
     * The selected month; its yearStr and monthStr go into every load call, and only the time
     * picker replaces it.
     */
    private var year = DateBeanHelper.toDateBean(Date())

    private val intentFilter = IntentFilter()
    private val networkReceiver = NetworkChangeReceiver();

    /**
     * Login prompt, built in initData; the refresh listener shows it when a logged-out user pulls
     * to refresh while online.
     */
    private val popupDialog = PromptDialog()
    private var bills = ArrayList<BillBean>()
    private var timePicker: TimePicker? = null

    // 数据重载
    private var isReload = false
    /**
     * Reused buffer for the pushed-bill batch; it is cleared before each refill so a second
     * refresh does not send bills twice.
     */
    private val billingBeanList = ArrayList<BillingBatchBean>()
    // 本月支出
    private var expenses: String = ""
    // 预算金额
    private var billter: String = ""
    // 剩余预算
    private var kYbudget: String = ""
    // 当前登录用户ID
    private var userId: String = LoginManager.getCustomerId()

    /**
     * Written only by NetworkChangeReceiver, so it stays false until the receiver's first
     * onReceive.
     */
    private var isConn = false

    /**
     * Reused buffer for the local budget upload in syncPendingData; it is cleared before each
     * refill.
     */
    private val submitBudgectBeans = ArrayList<SubmitBudgectBean>()

    override fun getLayoutId() = R.layout.fragment_home

    /**
     * Sets the select position to Integer.MAX_VALUE, past any list index, then wires both lists
     * and the login prompt; the confirm button closes the dialog and opens the login page.
     */
    override fun initData() {
        classifyAdapter.setSelectPosition(Integer.MAX_VALUE)
        classifyAdapter.notifyDataSetChanged()
        layoutManager = LinearLayoutManager(activity)
        bill_xrv.setLayoutManager(layoutManager)
        bill_xrv.setAdapter(mAdapter)
        bill_xrv.addItemDecoration(PinnedHeaderItemDecoration())

        newLayoutManager = LinearLayoutManager(activity)
        home_recyclerview.layoutManager = newLayoutManager
        home_recyclerview.adapter = classifyAdapter

        popupDialog.create(activity, R.layout.dialog_operate_prompt, false)
        popupDialog.findView(R.id.operate_prompt_confirm_tv).setOnClickListener {
            popupDialog.dismiss()
            PageNavigator.openLogin(activity)
        }
        popupDialog.findView(R.id.operate_prompt_cancel_tv).setOnClickListener {
            popupDialog.dismiss()
        }
    }

    /**
     * The presenters are attached before fetchAdsStatus so its result has a view to reach
     * (showHomeAds).
     */
    override fun initView() {
        billPresenter.attachView(this)
        budgetPresenter.attachView(this)

        billPresenter.fetchAdsStatus()
    }

    /**
     * Makes the same load choice as loadData but leaves the user icon alone; the network receiver,
     * the status-hint retry, tab selection and the refresh path all use it. The labels are
     * null-checked, so they are skipped when the layout is not available.
     */
    fun refreshMonth() {

        if (year_text_tv != null) {
            year_text_tv.text = year.yearStr
        }
        if (month_tv != null) {
            month_tv.text = year.month
        }

        // Logged in and online means a server month load; logged in but offline, or logged out,
        // means a local budget load. For example, a logged-in user with no network gets
        // budgetPresenter.loadBudget.
        if (LoginManager.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
            } else {
                budgetPresenter.loadBudget(year.yearStr, year.monthStr)
            }
        } else {
            budgetPresenter.loadBudget(year.yearStr, year.monthStr)
        }
    }

    /**
     * Runs from onResume whenever isReload is set; in the logged-out branch it also resets the
     * user icon before loading the local budget.
     */
    override fun loadData() {
        if (year_text_tv != null) {
            year_text_tv.text = year.yearStr
        }
        if (month_tv != null) {
            month_tv.text = year.month
        }

        if (LoginManager.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(activity!!)) {
                billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
            } else {
                budgetPresenter.loadBudget(year.yearStr, year.monthStr)
            }
        } else {
            user_icon_iv.setImageResource(R.mipmap.neutral_smile)
            budgetPresenter.loadBudget(year.yearStr, year.monthStr)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.year_rl -> {
                // 时间选择器
                showTimePicker(outsideView)
            }
            // ClickDebouncer drops rapid repeat taps; setting isReload makes the month reload when
            // the user comes back from the personal page.
            R.id.user_icon_iv -> {
                var isDebounceElapsed: Boolean = ClickDebouncer.isDebounceElapsed()
                if (isDebounceElapsed) {
                    isReload = true
                    PageNavigator.openPersonal(activity)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, parent, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        billPresenter.detachView()
        budgetPresenter.detachView()
    }

    /**
     * Ends the pull-to-refresh animation so a failed request does not leave the list stuck
     * refreshing.
     */
    override fun onFailure(msg: String) {
        home_recyclerview.refreshComplete()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerReceiver in onResume.
        this.activity?.unregisterReceiver(networkReceiver)
        // Because of this flag, every resume after a pause reloads the data.
        isReload = true
    }

    override fun onResume() {
        super.onResume()
        // Connectivity broadcasts drive NetworkChangeReceiver, which updates isConn and the banner
        // and then reloads the month.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.activity?.registerReceiver(networkReceiver, intentFilter);
        println("---------------->OnResume$isReload")
        if (isReload) {
            loadData()
        }
    }

    /**
     * Reloads on tab selection only when SignRegistry.removeSign reports true for
     * "home_bill_sign", so switching tabs alone does not reload.
     */
    override fun onSelectedFragment(selected: Boolean) {
        if (!selected) return
        if (SignRegistry.removeSign("home_bill_sign")) {
            refreshMonth()
        }
    }

    override fun onSuccess(msg: String) {

    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun setListener() {
        year_rl.setOnClickListener(this)
        user_icon_iv.setOnClickListener(this)
        // Tapping a category bill only marks the data for reload on the next resume.
        mAdapter.setOnBillClickListener(object : CategoryAdapter.OnBillClickListener {
            override fun onItemClick(position: Int, iconRes: Int, bill: BillBean) {
                isReload = true
            }
        })

        // The status hint's retry click runs the same login- and network-based load as a month
        // change.
        status_hint_view.setOnItemClickListener(object : StatusHintView.IOnItemClickListener {
            override fun onItemClick() {
                refreshMonth()
            }
        })

        // 刷新&加载
        home_recyclerview.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Refresh when logged in and online: pushed bills are batched into billingBeanList and
            // sent through uploadOfflineBills. The return skips syncPendingData, so only one request
            // starts per refresh.
            override fun onRefresh() {
                // 刷新
                if (LoginManager.isLoggedIn()) {
                    if (isConn) {
                        // Each pushed bill is copied field by field into a BillingBatchBean for
                        // the batch upload.
                        var bills =
                            AccountRepository.getInstance().pushedBills
                        if (bills != null) {
                            if (!billingBeanList.isEmpty()) {
                                billingBeanList.clear()
                            }
                            for (bill in bills) {
                                billingBeanList.add(BillingBatchBean(bill.getCategory_id(), bill.getImage_id(), bill.getCategory_name(), bill.getBilling_amount(), bill.getBilling_time(), bill.getRemarks(), bill.getType()))
                            }
                            if (!billingBeanList.isEmpty()) {
                                // The character count of the JSON is checked before sending; a
                                // non-empty list serializes to a non-empty string, so the upload
                                // goes ahead.
                                val volume = JsonUtils.toJson(billingBeanList).count()
                                if (volume > 0) {
                                    billPresenter.uploadOfflineBills(JsonUtils.toJson(billingBeanList))
                                    return
                                }

                            }

                            syncPendingData()

                        }else {
                            syncPendingData()
                        }

                    } else {
                        // Logged in but offline: no sync is attempted and only the local budget
                        // loads.
                        budgetPresenter.loadBudget(year.yearStr, year.monthStr)
                    }
                } else {
                    // Logged out and online shows the login prompt and ends the refresh; logged
                    // out and offline loads the local budget.
                    if (isConn) {
                        popupDialog.show()
                        home_recyclerview.refreshComplete()
                    } else {
                        budgetPresenter.loadBudget(year.yearStr, year.monthStr)
                    }
                }
            }

            // No paging is done, so load-more finishes at once.
            override fun onLoadMore() {
                home_recyclerview.loadMoreComplete()
            }
        })

        // The banner opens login only when connected; while offline it shows the no-network text
        // and the click does nothing.
        network_lr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isConn) {
                    PageNavigator.openLogin(activity)

                }
            }

        })

        // Passes the selected year and month as ints, plus the remaining amount (kYbudget) and the
        // total budget (billter). For example, a 500 budget with 200 spent passes "300.0" and
        // "500".
        yusuan_lr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("budget_year", Integer.parseInt(year.yearStr))
                bundle.putInt("budget_month", Integer.parseInt(year.monthStr))
                bundle.putString("budget_amount", kYbudget)
                bundle.putString("all_budget_amount", billter)

                PageNavigator.openBudget(activity, bundle)
            }

        })

        // Turns the tapped local BillBean into a serializable HomeBean.BillBean so the edit page
        // can receive it in a Bundle.
        classifyAdapter.setOnBillClickListener(object : BillAdapter.OnBillClickListener {
            override fun onItemClick(position: Int, iconRes: Int, databean: BillBean) {
                var bill = HomeBean.BillBean(
                    databean.getId().toInt(),
                    databean.getCategory_id(),
                    databean.getImage_id(),
                    databean.getCategory_name(),
                    databean.getType(),
                    databean.getBilling_amount(),
                    databean.getBilling_time(),
                    databean.getRemarks()
                )

                val bundle = Bundle()
                bundle.putSerializable("billBean", bill)
                PageNavigator.openEditBill(activity, bundle)
            }

        })
    }

    // 收集本地预算，上传待同步账单，否则重新加载本月账单
    fun syncPendingData() {
        // Runs only after the refresh found no pushed bills to send. A non-empty local budget list
        // is uploaded as name, year and month, and onBudgetsUploaded then reloads the month. A
        // null or empty list loads the month directly.
        var list: List<BudgetBean>? = AccountRepository.getInstance().allBudgets
        if (list != null) {
            if (!submitBudgectBeans.isEmpty()) {
                submitBudgectBeans.clear()
            }
            for (budget in list) {
                submitBudgectBeans.add(
                    SubmitBudgectBean(
                        budget.getName(),
                        budget.getYear(),
                        budget.getMonth()
                    )
                )
            }
            if (!submitBudgectBeans.isEmpty()) {
                val volume = JsonUtils.toJson(submitBudgectBeans).count()
                if (volume > 0) {
                    billPresenter.uploadBudgets(JsonUtils.toJson(submitBudgectBeans))
                    return
                }

            }
            billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
        }else {
            billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
        }
    }

    /**
     * Shows the error through status_hint_view; when the code matches ErrorPrompt's promptCode,
     * isReload is set so the next resume retries. Both dialog button callbacks do nothing.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        val prompt = ErrorPrompt()
        prompt.createDialog(activity)
        prompt.prompt(errorCode, errorMsg, status_hint_view)
        if (errorCode == ErrorPrompt().promptCode) {
            isReload = true
        }
        prompt.setListener(object : ErrorPrompt.ClickListener {
            override fun onCancelClick() {}

            override fun onLoginClick() {}

        })
    }

    override fun showLoading() {
        sLoading()
    }

    override
    /**
     * Clears expenses before calling showBudget, so the whole budget shows as remaining; for
     * example, budget "500" shows 500 available.
     */
    fun showNoBills(budgect: String) {
        status_hint_view.setStatusShow(StatusHintView.NO_BILL_STATUS)
        this.expenses = ""
        billter = ""
        income_tv.text = resources.getString(R.string.expenses) + "0"
        expenses_tv.text = resources.getString(R.string.expenses) + "0"
        showBudget(budgect)
    }

    // 根据预算与本月支出显示剩余预算
    private fun showBudget(budget: String) {
        // An empty budget string takes the no-budget branch below; any other value has to parse as
        // a Double.
        if (budget.count() > 0) {
            billter = budget
            // Empty expenses means no month total has arrived yet, or showNoBills cleared it,
            // so the whole budget counts as remaining. For example, "500" gives kYbudget "500.0".
            if (this.expenses.count() == 0) {
                val aim = budget.toDouble()
                kYbudget = aim.toString()
                if (aim < 0) {
                    yusuan_title.text = resources.getString(R.string.over_budget)
                    keyong_money.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(Math.abs(aim).toString())
                    input_yusuan.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(billter)
                } else {
                    yusuan_title.text = resources.getString(R.string.balance)
                    keyong_money.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(aim.toString())
                    input_yusuan.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(billter)
                }
            } else {
                // For example, budget "500" with expenses "650" gives aim -150.0, so the title
                // switches to over budget, 150 is shown as the overrun and 500 as the total.
                val aim = budget.toDouble() - (this.expenses.toDouble())
                kYbudget = aim.toString()
                if (aim < 0) {
                    yusuan_title.text = resources.getString(R.string.over_budget)
                    keyong_money.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(Math.abs(aim).toString())
                    input_yusuan.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(billter)
                } else {
                    yusuan_title.text = resources.getString(R.string.balance)
                    keyong_money.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(aim.toString())
                    input_yusuan.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(billter)
                }
            }
        } else {
            // No budget: the amount shows 0 and kYbudget is emptied, so the budget page receives
            // an empty remaining amount.
            yusuan_title.text = resources.getString(R.string.no_budget)
            input_yusuan.text = resources.getString(R.string.name_budget)
            keyong_money.text = resources.getString(R.string.expenses) + "0"
            kYbudget = ""
        }
    }

    /**
     * Called once the batch bill upload finishes; it reloads the selected month so the uploaded
     * bills show.
     */
    override fun onBillsUploaded() {
        billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
    }

    /**
     * Hides the loading indicator, then recomputes the remaining budget against the expenses
     * already stored.
     */
    override fun showBudgetSaved(budget_amount: String) {
        dismissLoading()
        showBudget(budget_amount)
    }

    /**
     * Lets a host screen force a reload on this fragment's next resume.
     */
    fun setIsReload(r: Boolean) {
        this.isReload = r
    }

    /**
     * Clears isReload, rereads the user id and rebuilds bills from the server list, then sets the
     * totals and the budget. An empty list only shows the no-bill hint and leaves bills as it was.
     */
    override fun showHomeBills(
        billList: List<HomeBean.BillBean>,
        income: String?,
        expenses: String?,
        budget: String?,
        customer_info: HomeBean.CustomerInfo
    ) {
        isReload = false
        this.userId = LoginManager.getCustomerId()
        home_recyclerview.refreshComplete()
        if (billList.isNotEmpty()) {
            bills.clear()
            billList.forEach {
                // An empty customer id becomes "0" so that toInt below does not throw on an empty
                // string.
                if (this.userId.isEmpty()) {
                    this.userId = "0"
                }
                bills.add(
                    BillBean(
                        it.id.toLong(),
                        this.userId.toInt(),
                        LoginManager.getDeviceId(),
                        it.category_id,
                        it.image_id,
                        it.category_name,
                        it.type,
                        it.billing_amount,
                        it.remarks,
                        0L,
                        it.billing_time,
                        1,
                        0L,
                        true
                    )
                )
            }

            classifyAdapter.updateCategoryList(bills)
            classifyAdapter.notifyDataSetChanged()

            status_hint_view.setStatusGone()
        } else {
            status_hint_view.setStatusShow(StatusHintView.NO_BILL_STATUS)
        }

        // A null income is shown as 0.
        if (income != null) {
            income_tv.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(income)
        } else {
            income_tv.text = resources.getString(R.string.expenses) + "0"
        }
        // Expenses are stored before the budget step so showBudget subtracts this month's total. A
        // null total becomes "0", which still takes the subtraction branch; for example, budget
        // 500 leaves 500.0 available.
        if (expenses != null) {
            this.expenses = expenses
            expenses_tv.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(expenses)
        } else {
            this.expenses = "0"
            expenses_tv.text = resources.getString(R.string.expenses) + "0"
        }
        // A null or empty string means no budget, and the labels and amounts are reset to match. Any
        // other value goes to showBudget, which needs a number.
        if (budget.isNullOrEmpty()) {
            billter = ""
            kYbudget = ""
            yusuan_title.text = resources.getString(R.string.no_budget)
            input_yusuan.text = resources.getString(R.string.name_budget)
            keyong_money.text = resources.getString(R.string.expenses) + "0"
        } else {
            showBudget(budget!!)
        }

        // The avatar is updated only when head_type is present; it is parsed as an int and mapped
        // to a drawable through DrawableIdMap.
        if (customer_info.head_type != null) {
            user_icon_iv.setImageResource(
                DrawableIdMap.getStatusId(Integer.parseInt(customer_info.head_type))!!
            )
        }
    }

    /**
     * Flattens the day groups into bills, keeping their order day by day, then updates the totals
     * the same way showHomeBills does.
     */
    override fun showMonthBills(list: BillsByDay, budget_amount: String) {
        isReload = false
        bills.clear()
        list.groups().forEach {
            it.bills().forEach { child ->
                bills.add(child)
            }
        }
        home_recyclerview.refreshComplete()
        if (bills.isNotEmpty()) {
            classifyAdapter.updateCategoryList(bills)
            status_hint_view.setStatusGone()
        } else {
            status_hint_view.setStatusShow(StatusHintView.NO_BILL_STATUS)
        }
        if (list.totalIncome() != null) {
            income_tv.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(list.totalIncome())
        } else {
            income_tv.text = resources.getString(R.string.expenses) + "0"
        }

        // expenses has to be set before the budget step below, which reads it.
        if (list.totalOutcome() != null) {
            expenses = list.totalOutcome()
            expenses_tv.text = resources.getString(R.string.expenses) + PriceFormatter.formatPrice(list.totalOutcome())
        } else {
            expenses = "0"
            expenses_tv.text = resources.getString(R.string.expenses) + "0"
        }
        // Only an empty string counts as no budget here; budget_amount cannot be null.
        if (budget_amount == "") {
            billter = ""
            kYbudget = ""
            yusuan_title.text = resources.getString(R.string.no_budget)
            input_yusuan.text = resources.getString(R.string.name_budget)
            keyong_money.text = resources.getString(R.string.expenses) + "0"
        } else {
            showBudget(budget_amount)
        }
    }

    // 广告
    override fun showHomeAds(adsStatusBean: AdsStatusBean) {
        // The banner loads and shows only when ads_click_bill is set, and only clicks are
        // reported, through AdsReporter under "ads_click_bill".
        if (adsStatusBean.ads_click_bill) {
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

            adView.visibility = View.VISIBLE

            adView.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdClicked() {
                    AdsReporter.reportAd("ads_click_bill")
                }

                override fun onAdImpression() {
                }

                override fun onAdOpened() {
                }
            })

        } else {
            adView.visibility = View.GONE
        }
    }

    /**
     * Called once the budget upload finishes; it reloads the selected month.
     */
    override fun onBudgetsUploaded() {
        billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
    }

    /**
     * The picker is built once, on first use, and reused; its listener and the outsideView passed
     * then stay in place for later opens.
     */
    private fun showTimePicker(outsideView: ViewGroup) {
        if (timePicker == null) {
            timePicker = TimePicker(activity!!, outsideView, booleanArrayOf(true, true, false, false, false, false) )
            timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
                override fun timeSelect(date: Date) {
                    // Picking a date replaces year, clears billter and updates the labels. It then
                    // checks the network before login, which gives the same choice as
                    // refreshMonth.
                    year = DateBeanHelper.toDateBean(date)
                    billter = ""
                    val yearStr = year.yearStr
                    year_text_tv.text = yearStr
                    val month = year.month
                    month_tv.text = month

                    if (NetworkUtils.isNetworkAvailable(context!!)) {
                        if (LoginManager.isLoggedIn()) {
                            billPresenter.loadMonthlyBills(year.yearStr, year.monthStr)
                        } else {
                            budgetPresenter.loadBudget(year.yearStr, year.monthStr)
                        }
                    } else {
                        budgetPresenter.loadBudget(year.yearStr, year.monthStr)
                    }

                }
            })
        }
        timePicker?.show()
    }

    /**
     * Any connectivity broadcast updates isConn and the banner, then always calls refreshMonth.
     * For example, online and logged out shows the not-logged-in banner and loads the local
     * budget; offline shows the no-network banner.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectivityManager: ConnectivityManager? =
                activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
            // 有网
            if (networkInfo != null && networkInfo.isAvailable) {
                isConn = true
                if (!LoginManager.isLoggedIn()) {
                    network_lr.visibility = View.VISIBLE
                    network.text = resources.getString(R.string.didnt_login)
                } else {
                    network_lr.visibility = View.GONE
                }
                refreshMonth()
            } else {
                isConn = false
                network_lr.visibility = View.VISIBLE
                network.text = resources.getString(R.string.no_network)
                refreshMonth()
            }
        }

    }
}
