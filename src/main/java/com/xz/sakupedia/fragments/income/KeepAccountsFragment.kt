/*
 * Shows spending categories in a four-column XRecyclerView and hands category taps, scroll moves
 * and page leaving to a ListCallback. When the user is logged in and online, loadData asks the
 * presenter, which answers through showKeepAccounts or showError. Otherwise it reads cached data
 * from AccountRepository. The presenter is attached in initView and detached in onDestroy, and
 * initView also requests the ad status, which showAdsStatus uses to load or hide the banner. Every
 * list update replaces the categories reference and pushes it to the adapter through updateData.
 */
package com.xz.sakupedia.fragments.income

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.ExpenseCategoryAdapter
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.callback.ListCallback
import com.xz.sakupedia.customs.StatusHintView
import com.xz.sakupedia.contract.AdsKeepAccountsView
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.presenter.KeepAccountsPresenter
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.DisplayUtils
import com.xz.sakupedia.utils.JsonUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils

class KeepAccountsFragment : BaseFragment(), AdsKeepAccountsView {

    /**
     * The lazy adapter captures whatever list this holds when it is first used, so later lists
     * must reach it through updateData.
     */
    lateinit var categories: ArrayList<KeepAccountsBean.PayCategory>
    private val presenter: KeepAccountsPresenter by lazy { KeepAccountsPresenter() }
    /**
     * Int.MAX_VALUE means no category has been picked; leaving the page resets only the adapter's
     * highlight, not this field.
     */
    private var selectedPosition = Int.MAX_VALUE
    /**
     * Every call goes through ?., so until setKeepAccountListener runs, taps and scrolls are
     * silently dropped.
     */
    private var keepAccountListener: ListCallback? = null
    // 初始化适配器时直接使用 ArrayList
    private val adapter: ExpenseCategoryAdapter by lazy { ExpenseCategoryAdapter(activity!!, categories, R.layout.item_keepaccount_category) }

    fun setKeepAccountListener(mKeepAccountLinstener: ListCallback) {
        keepAccountListener = mKeepAccountLinstener
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_keep_accounts
    }

    override fun initView() {
        presenter.attachView(this)
        // Four category cells per row.
        val layoutManager = GridLayoutManager(activity!!, 4)
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).layoutManager = layoutManager
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).setLoadingMoreEnabled(false)
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).setPullRefreshEnabled(false)
        // Must come before the adapter is first read on the next line, because the lazy adapter
        // reads the lateinit categories when it is built.
        categories = ArrayList()
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).adapter = adapter

        presenter.loadAdsStatus()
    }

    override fun initData() {

    }

    /**
     * Logged in and online goes to the presenter; logged in but offline, or logged out, reads the
     * repository. If the repository returns null, neither the list nor the refresh indicator is
     * touched.
     */
    override fun loadData() {
        if (LoginManager.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(context!!)) {
                presenter.loadKeepAccounts()
            } else {
                val keepAccountsBean = AccountRepository.getInstance().loadKeepAccounts()
                if (keepAccountsBean != null) {
                    requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).refreshComplete()
                    categories = keepAccountsBean.payCategory
                    println("--------->数据库支出数据获取成功" + JsonUtils.toJsonSafe(categories))
                    adapter.updateData(categories)
                }
            }
        } else {
            val bean = AccountRepository.getInstance().loadKeepAccounts()
            if (bean != null) {
                requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).refreshComplete()
                categories = bean.payCategory
                println("--------->数据库支出数据获取成功" + JsonUtils.toJsonSafe(categories))
                adapter.updateData(categories)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setListener() {
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Pull-to-refresh is turned off in initView, so this runs only if the library
                // still calls onRefresh.
                loadData()
            }

            override fun onLoadMore() {
                // Load-more is also turned off, so this only ends the indicator.
                requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).loadMoreComplete()
            }
        })

        adapter.setListener(object : ExpenseCategoryAdapter.CategoryClickListener {
            override fun onCategorySelected(position: Int, iconRes: Int, categoryId: Int, imageId: Int, categoryName: String, anchor: View) {
                // onCategoryChanged fires only when a different category replaces an earlier one. It
                // does not fire on the first pick or on tapping the same one again. The stored
                // value is position.
                if (selectedPosition != Int.MAX_VALUE && selectedPosition != position) {
                    keepAccountListener?.onCategoryChanged()
                }
                selectedPosition = position
                // Along with the category data, the listener receives view_rl and the list itself.
                keepAccountListener?.onCategorySelected(position, iconRes, categoryId, imageId, categoryName, anchor,
                    requireView().findViewById<RelativeLayout>(R.id.view_rl),
                    requireView().findViewById<XRecyclerView>(R.id.xrecyclerview))
            }
        })

        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The list stays enabled only while the first fully visible item is at position 0
                // or none is fully visible (-1); for example, if item 8 is the first fully visible
                // one, it is disabled.
                requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).isEnabled = firstVisibleItemPosition <= 0
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Looks one adapter position past the category index, so category 2 maps to holder
                // position 3. With nothing picked, Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, no
                // holder matches, and getLocation receives null. This runs on every scroll state
                // change.
                val holder = requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).findViewHolderForAdapterPosition(selectedPosition + 1)
                val bound = DisplayUtils.getLocation(holder?.itemView)
                keepAccountListener?.onSelectedItemMoved(bound)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the online path queries the presenter again each time.
        loadData()
    }

    /**
     * Leaving clears only the adapter highlight; selectedPosition keeps its value, so the next
     * pick of a different category still fires onCategoryChanged.
     */
    override fun onSelectedFragment(isVisibility: Boolean) {
        if (isVisibility){
            loadData()
        }else{
            // 离开时清除选中状态
            adapter.setClickedPosition(Int.MAX_VALUE)
            adapter.notifyDataSetChanged()
            keepAccountListener?.onPageLeft(requireView().findViewById<XRecyclerView>(R.id.xrecyclerview))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView.
        presenter.detachView()
    }

    // ---------------------------- View ----------------------------

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showError(errorMsg: String, code: Int) {
        // A new prompt and dialog are made for each error, bound to the host activity and shown in
        // status_hint_view.
        val prompt = ErrorPrompt()
        prompt.createDialog(activity)
        prompt.prompt(code, errorMsg, requireView().findViewById<StatusHintView>(R.id.status_hint_view))
        prompt.setListener(object : ErrorPrompt.ClickListener {
            // Logs out before reloading, because loadData picks its source from
            // LoginManager.isLoggedIn().
            override fun onCancelClick() {
                LoginManager.logout()
                loadData()
            }
            override fun onLoginClick() {
            }
        })
    }

    /**
     * Does the same steps as the cached path in loadData, this time with data from the presenter.
     */
    override fun showKeepAccounts(bean: KeepAccountsBean) {
        requireView().findViewById<XRecyclerView>(R.id.xrecyclerview).refreshComplete()
        categories = bean.payCategory
        adapter.updateData(categories)
    }

    /**
     * When the flag is false, the banner is hidden and no request is made; when true, the listener
     * is attached after loadAd is called.
     */
    override fun showAdsStatus(bean: AdsStatusBean) {
        if (bean.ads_click_bookkeeping) {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
            requireView().findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            requireView().findViewById<AdView>(R.id.adView).setAdListener(AdClickListener())
        } else {
            requireView().findViewById<AdView>(R.id.adView).visibility = View.GONE
        }
    }

    override fun onKeepAccountAdded() {

    }

    /**
     * Declared without inner, so it holds no reference to the fragment.
     */
    class AdClickListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
        }

        override fun onAdClosed() {
        }

        override fun onAdOpened() {
        }

        override fun onAdImpression() {
        }

        /**
         * Of these callbacks only onAdClicked reports, under the same key as the flag checked in
         * showAdsStatus.
         */
        override fun onAdClicked() {
            AdsReporter.reportAd("ads_click_bookkeeping")
        }
    }
}
