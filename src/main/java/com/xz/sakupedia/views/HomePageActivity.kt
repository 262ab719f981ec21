/*
 * Runs the app's home screen: a bottom-tab pager holding a home fragment and a chart fragment,
 * push-token registration, a first-run guide popup, a back-twice-to-exit rule, and an app-open ad.
 * Each launch increments a stored launch count, and the ad-status listener calls showAppOpenAd
 * from the seventh launch onward when the status allows it. showAppOpenAd shows a cached ad under
 * four hours old, or otherwise calls loadAppOpenAd, whose success callback calls showAppOpenAd
 * again. The adShowing, adEnabled, appOpenAd and lastAdLoadTime fields are shared by these ad
 * methods and their callbacks.
 */
package com.xz.sakupedia.views

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.iid.FirebaseInstanceId
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.MainPagerAdapter
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.TokenView
import com.xz.sakupedia.customs.GuidePop
import com.xz.sakupedia.customs.viewpager.BottomTitleViewPager
import com.xz.sakupedia.fragments.ChartTabsFragment
import com.xz.sakupedia.fragments.HomeFragment
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.presenter.PushPresenter
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.AdsStatusManager
import com.xz.sakupedia.utils.AppLog
import com.xz.sakupedia.utils.ClickDebouncer
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.PermissionHelper
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_home_page.*
import java.util.ArrayList
import java.util.Date

class HomePageActivity : BaseActivity(), TokenView {
    /**
     * Tag for the ad log lines written by showAppOpenAd.
     */
    private val logTag = "AppOpenManager"

    // Is an ad currently being shown?
    private var adShowing = false

    private val presenter by lazy {
        PushPresenter(this)
    }
    private val exitIntervalMillis = 2000L
    private var lastBackPressTime = -1L
    /**
     * Cleared right after an ad is shown and set true again only in onCreate, so each instance of
     * this screen shows at most one app-open ad.
     */
    private var adEnabled = true
    /**
     * Replaced on every call to loadAppOpenAd that gets past its freshness check.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    lateinit var fragments: ArrayList<Fragment>
    private var appOpenAd: AppOpenAd? = null
    /**
     * Index of the selected tab, where 0 is the home fragment and 1 is the chart fragment;
     * repeated selections of the same tab are ignored.
     */
    private var currentPage = 0
    private lateinit var tabTitles: Array<String>
    private var guidePop: GuidePop? = null
    lateinit var mHomeFragment: HomeFragment
    lateinit var mMyFragment: ChartTabsFragment
    /**
     * Epoch milliseconds of the last successful ad load; while it is still 0 the age check fails.
     */
    private var lastAdLoadTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_home_page
    }


    /**
     * The fragment list order must match the tabTitles order, because the pager pairs them by
     * index. The push token is sent only when it is non-null and the network is available; a null
     * token is only logged.
     */
    override fun initData() {
        mHomeFragment = HomeFragment()
        mMyFragment = ChartTabsFragment()
        fragments = ArrayList()
        fragments.add(mHomeFragment)
        fragments.add(mMyFragment)
        tabTitles =
            arrayOf(resources.getString(R.string.bill_tv), resources.getString(R.string.chart_tv))
        val adapter = MainPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        bottom_vp?.setTitles(tabTitles)
        bottom_vp?.setAdapter(adapter)
        bottom_vp?.setCurrentItem(0)
        val firebaseToken = FirebaseInstanceId.getInstance().getToken()
        if (firebaseToken != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                presenter.registerPushToken(MyApplication.context.packageName, firebaseToken.toString())
            }
        } else {
            Log.i("-----firebaseToken>", "null")
        }

    }

    override fun initView() {
        // Resets the chart-ad flag to false until the ad-status listener stores the server value.
        SharedPrefsHelper.put("ads_click_chart", false)
        // Counts this launch; the listener uses this value even if the stored count changes later.
        val intonum = SharedPrefsHelper.get(SharedPrefsHelper.intonumKey, 0) as Int + 1
        SharedPrefsHelper.put(SharedPrefsHelper.intonumKey, intonum)
        AdsStatusManager.loadAdsStatus()
        AdsStatusManager.setListener(object : AdsStatusManager.AdsStatusListener {
            override fun onAdsStatusChanged(adsType: AdsStatusBean) {
                SharedPrefsHelper.put("ads_click_chart", adsType.ads_click_chart)
                // Shows the ad only from the seventh launch onward: the first launch gives intonum
                // = 1, and the seventh gives 7, which passes the check.
                if (intonum > 6 ) {
                    if(adsType.ads_click_openscreen) {
                        showAppOpenAd()
                    }
                }

            }


        })

    }

    /**
     * Asks for permissions only while online. Only the granted state does anything, and it starts
     * the version check; the rationale and denied states are ignored.
     */
    override fun loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PermissionHelper.with(this)
            PermissionHelper.requestPermissions(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PermissionHelper.subscribe(object : PermissionHelper.PermissionListener {
                override fun onPermissionState(state: Int) {
                    when (state) {
                        PermissionHelper.stateGranted -> {
                            update_apk_view.loadVersion()
                        }
                        PermissionHelper.stateRationale -> {

                        }
                        PermissionHelper.stateDenied -> {

                        }
                    }
                }
            })

        }
    }

    override fun setListener() {
        update_apk_view.setOnClickListener { }
        bottom_vp.setOnPageSelectListener(object :
            BottomTitleViewPager.OnPageSelectListener {
            // Tells each fragment whether it is now the selected one, so exactly one fragment
            // receives true.
            override fun onPageSelect(index: Int) {
                if (currentPage == index) {
                    return
                }
                currentPage = index
                mHomeFragment.onSelectedFragment(currentPage == 0)
                mMyFragment.onSelectedFragment(currentPage == 1)
            }

            // The reload and pause flags are set on every centre click. Only opening the
            // accounting screen is guarded by the debouncer, so rapid taps open it once.
            override fun onCentreClick() {
                mHomeFragment.setIsReload(true)
                mMyFragment.setPaused(true)
                if (ClickDebouncer.isDebounceElapsed()) {
                    PageNavigator.openKeepAccounts(this@HomePageActivity)
                }
            }
        })


    }


    /**
     * Only request code 16 is handled, and it starts the APK install; all results still pass
     * through super first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            16 -> {
                update_apk_view.installApk()
            }
        }
    }


    override fun onPushTokenRegistered(msg: String) {}

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showError(errorMsg: String, code: Int) {}


    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Two back presses within exitIntervalMillis (2000 ms) close the screen. The first press
        // only records its time and shows a toast, and because lastBackPressTime starts at -1 the
        // very first press always lands here.
        if (currentTime - lastBackPressTime < exitIntervalMillis) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.showToast(resources.getString(R.string.exit_news_str))
        }
    }

    /**
     * Resets adEnabled so that a new instance may show one ad, and switches the status bar to dark
     * icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adEnabled = true
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.3f)
            .autoDarkModeEnable(true)
            .init()


    }

    override fun onResume() {
        super.onResume()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // This runs on every focus gain, so until finishGuide or jump stores 1 under isFirstInKey
        // the guide is shown whenever it is not showing already.
        if (hasFocus) {
            val de = SharedPrefsHelper.get(SharedPrefsHelper.isFirstInKey, 0)
            when (de) {
                0 -> if (guidePop?.isShowing != true) showGuidePage()
                else -> {
                    SharedPrefsHelper.get(SharedPrefsHelper.isPrivacyKey, 0)
                }
            }
        }
    }

    /**
     * Returns early when a fresh ad is already cached, so no duplicate request is made. Otherwise
     * it loads a portrait ad for the unit id stored in resources.
     */
    private fun loadAppOpenAd() {
        if (isAdAvailable()) {
            return
        }
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                // Records the load time and tries to show the ad at once; showAppOpenAd still
                // applies its own guards.
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    lastAdLoadTime = Date().getTime()
                    showAppOpenAd()
                }

                // A load failure is only logged and not retried.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AppLog.logError("---"+loadAdError.message)
                }
            }
        val request = buildAdRequest()
        AppOpenAd
            .load(
                this, this.getResources().getString(R.string.app_open_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            )
    }

    /**
     * finishGuide and jump both store 1 under isFirstInKey, which stops the guide from appearing
     * again. toFinish stores nothing, so the reopened home page shows the guide again on its next
     * focus gain.
     */
    private fun showGuidePage() {
        guidePop = object : GuidePop(this@HomePageActivity) {
            override fun showKeyboard() {}
            override fun finishGuide() {
                SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
                dismiss()
            }

            override fun jump() {
                dismiss()
                SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
            }

            override fun toFinish() {
                finish()
                PageNavigator.openHomePage(this@HomePageActivity)
            }
        }
        // The finish page is prepared before the popup is shown centred over the pager.
        guidePop?.showFinishPage()
        if (null != guidePop) {
            guidePop!!.showAtLocation(bottom_vp, Gravity.CENTER, 0, 0)
        }
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun isAdFresh(hours: Long): Boolean {
        // Age of the cached ad in milliseconds; if the ad was loaded 5 hours ago, the difference
        // is 18,000,000, which is not below 14,400,000, so the ad counts as stale.
        val dateDifference = Date().getTime() - lastAdLoadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With hours = 4 the limit is 4 * 3,600,000 = 14,400,000 ms.
        return dateDifference < numMilliSecondsPerHour * hours
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        // Requires both a cached ad and a load under four hours old.
        return appOpenAd != null && isAdFresh(4)
    }

    /** Shows the ad if one isn't already showing. */
    private fun showAppOpenAd() {
        // If the app open ad is already showing, do not show the ad again.
        if (!adShowing && isAdAvailable() && adEnabled) {
            Log.d(logTag, "Will show ad.")
            val rc =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        adShowing = false
                        loadAppOpenAd()
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }
                    override fun onAdShowedFullScreenContent() {
                        adShowing = true
                    }
                }
            // The callback is attached before show so that the shown and dismissed events update
            // adShowing.
            appOpenAd?.fullScreenContentCallback = rc
            appOpenAd?.show(this)
            AdsReporter.reportAd("ads_click_openscreen")
            // Cleared immediately after show, so a later status event or a reload after dismissal
            // cannot show a second ad here.
            adEnabled = false
        } else {
            Log.d(logTag, "Can not show ad.")
            // loadAppOpenAd returns at once when a fresh ad is cached. The chain onAdLoaded, then
            // showAppOpenAd, then loadAppOpenAd therefore stops after one extra load and keeps
            // that ad cached.
            loadAppOpenAd()
        }
    }

    /** Creates and returns ad request. */
    private fun buildAdRequest(): AdRequest {
        // Builds a default request with no targeting extras.
        return AdRequest.Builder().build()
    }

}
