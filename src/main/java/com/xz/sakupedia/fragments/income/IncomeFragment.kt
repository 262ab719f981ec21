/*
 * Shows income categories in a four-column XRecyclerView grid and hands category taps, scroll
 * positions and page-leave events to a ListCallback set from outside. Data comes from
 * AccountRepository when logged out or offline, or from KeepAccountsPresenter when logged in and
 * online. The presenter replies through the AdsKeepAccountsView methods showKeepAccounts,
 * showError and showAdsStatus. initView must run before the adapter is first used, because the
 * adapter's lazy initializer reads incone_list_bean. The banner ad is requested when the menu
 * becomes visible and shown only if the returned status allows it.
 */
package com.xz.sakupedia.fragments.income

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.IncomeCategoryAdapter
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.callback.ListCallback
import com.xz.sakupedia.contract.AdsKeepAccountsView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.presenter.KeepAccountsPresenter
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.DisplayUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import kotlinx.android.synthetic.main.fragment_income.*

class IncomeFragment : BaseFragment(), AdsKeepAccountsView {
    // Must be assigned before the adapter is first touched; each successful load replaces this
    // reference with the loaded category list.
    lateinit var incone_list_bean: ArrayList<KeepAccountsBean.IncomeCategory>
    private var keepAccountListener: com.xz.sakupedia.callback.ListCallback? = null
    // Created once on first use, attached in initView and detached in onDestroy, so its callbacks
    // only reach this view between those points.
    private val presenter: KeepAccountsPresenter by lazy {
        KeepAccountsPresenter()
    }
    // Captures incone_list_bean at first access. Later loads pass their new list through
    // updateData instead of rebuilding the adapter.
    private val adapter: IncomeCategoryAdapter by lazy {
        IncomeCategoryAdapter(activity!!, incone_list_bean, R.layout.item_keepaccount_category)
    }

    // Integer.MAX_VALUE marks that no category has been tapped yet. Each tap overwrites it with
    // the tapped position.
    private var selectedPosition = Integer.MAX_VALUE // 取 ViewHolder 时往后位移一个

    override fun getLayoutId(): Int {
        return R.layout.fragment_income
    }

    override fun initData() {

    }

    override fun initView() {
        presenter.attachView(this)
        // Pull refresh and load-more are disabled, so the list is reloaded only through loadData
        // calls.
        val gridLayoutManager = GridLayoutManager(activity!!, 4)
        xrecyclerview_icome.setLayoutManager(gridLayoutManager)
        xrecyclerview_icome.setLoadingMoreEnabled(false)
        xrecyclerview_icome.setPullRefreshEnabled(false)
        // This assignment has to precede setAdapter, because setAdapter triggers the lazy adapter,
        // which reads this lateinit list. Swapping the two lines would throw
        // UninitializedPropertyAccessException.
        incone_list_bean = ArrayList()
        xrecyclerview_icome.setAdapter(adapter)
    }

    override fun loadData() {
        // Logged in and online fetches from the network, every other case reads the local repository.
        if (LoginManager.isLoggedIn()) {
            // 有网去拉取最新数据，无网载入数据库里的数据
            if (!NetworkUtils.isNetworkAvailable(activity!!)){
                // Offline branch: this reads the locally stored data and returns without asking
                // the presenter.
                val keepAccountsBean: KeepAccountsBean = AccountRepository.getInstance().loadKeepAccounts()
                keepAccountsBean?.let {
                    xrecyclerview_icome.refreshComplete()
                    incone_list_bean = keepAccountsBean.incomeCategory
                    adapter.updateData(incone_list_bean)
                }
                return
            } else {
                // The network load is asynchronous. Its result arrives later through
                // showKeepAccounts or showError.
                presenter.loadKeepAccounts()
            }
        } else {

            val keepAccountsBean: KeepAccountsBean = AccountRepository.getInstance().loadKeepAccounts()
            keepAccountsBean?.let {
                xrecyclerview_icome.refreshComplete()
                incone_list_bean = keepAccountsBean.incomeCategory
                adapter.updateData(incone_list_bean)
            }
        }

    }

    override fun setListener() {
        // onLoadMore only completes the indicator, since loading more is switched off in initView.
        xrecyclerview_icome.setLoadingListener(object : XRecyclerView.LoadingListener{
            override fun onRefresh() {
                loadData()
            }

            override fun onLoadMore() {
                xrecyclerview_icome.loadMoreComplete()
            }

        })

        adapter.setListener(object : IncomeCategoryAdapter.CategoryClickListener{
            override fun onCategorySelected(position: Int, iconRes: Int, categoryId: Int, imageId: Int, categoryName: String, view: View) {
                // Reports a switch only when an earlier selection exists and differs. The first
                // tap after the sentinel, or a repeated tap, does not call onCategoryChanged.
                if (selectedPosition != Integer.MAX_VALUE && selectedPosition != position) {
                    // 说明有切换
                    keepAccountListener?.onCategoryChanged()
                }
                // Stored after the comparison, so the next tap is compared with this one.
                selectedPosition = position
                keepAccountListener?.let {
                    it.onCategorySelected(position, iconRes, categoryId, imageId, categoryName,  view, view_rl, xrecyclerview_icome)
                }
            }
        })

        xrecyclerview_icome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val holder = xrecyclerview_icome.findViewHolderForAdapterPosition(selectedPosition + 1)
                // Runs when the scroll state changes. If the selected item is off screen or
                // nothing is selected, holder is null and null is passed on as the item view.
                val rt = DisplayUtils.getLocation(holder?.itemView)
                keepAccountListener?.onSelectedItemMoved(rt)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val topRowVerticalPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible.
                // So the list stays enabled at the top (0) or with none visible (-1). For example,
                // when item 4 is the first fully visible item, the list is disabled.
                xrecyclerview_icome.setEnabled(topRowVerticalPosition <= 0)
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, in addition to the reloads on page selection.
        loadData()

    }

    // Selecting the page reloads its data. Leaving it clears the adapter's highlighted item by
    // setting the same MAX_VALUE marker, then tells the callback which list was left.
    override fun onSelectedFragment(isSelected: Boolean) {
        if (isSelected) {
            loadData()
        } else {
            adapter.setClickedPosition(Integer.MAX_VALUE)
            adapter.notifyDataSetChanged()
            keepAccountListener?.let {
                it.onPageLeft(xrecyclerview_icome)
            }

        }
    }

    override fun dismissLoading() {
    }

    // Presenter callback for the online load. It repeats the steps of the repository branch in
    // loadData.
    override fun showKeepAccounts(keepAccountsBean: KeepAccountsBean) {
        xrecyclerview_icome.refreshComplete()
        incone_list_bean = keepAccountsBean.incomeCategory
        adapter.updateData(incone_list_bean)
    }


    override fun onKeepAccountAdded() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // A new ErrorPrompt dialog is built on every error, with the error shown in
        // status_hint_view.
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(activity)
        errorPrompt.prompt(errorCode, errorMsg, status_hint_view)
        errorPrompt.setListener(object : ErrorPrompt.ClickListener{
            override fun onCancelClick() {
                // Clears stored login data first, so the reload re-reads LoginManager.isLoggedIn().
                LoginManager.logout()
                // After logout, loadData takes the logged-out branch and reads the repository.
                loadData()
            }

            override fun onLoginClick() {

            }
        })


    }

    // Until it is set, every keepAccountListener call is skipped through ?.
    fun setKeepAccountListener(mKeepAccountLinstener: ListCallback) {
        keepAccountListener = mKeepAccountLinstener
    }

    // Called by the presenter after loadAdsStatus. The flag ads_click_bookkeeping decides between
    // loading and showing the banner or hiding it.
    override fun showAdsStatus(adsStatusBean: AdsStatusBean) {
        if (adsStatusBean.ads_click_bookkeeping) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.setVisibility(View.VISIBLE)
            adView.setAdListener(BookkeepingAdListener())

        } else {
            adView.setVisibility(View.GONE)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Requests the ad status each time the menu becomes visible. Nothing is requested when it
        // is hidden.
        if (menuVisible) {
            presenter.loadAdsStatus()
        }
    }

    override fun showLoading() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // Only clicks are acted on: each click is reported under the key ads_click_bookkeeping. The
    // other callbacks do nothing.
    class BookkeepingAdListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {

        }

        override fun onAdClosed() {


        }

        override fun onAdOpened() {
        }

        override fun onAdImpression() {

        }

        override fun onAdClicked() {
            AdsReporter.reportAd("ads_click_bookkeeping")
        }


    }
}
