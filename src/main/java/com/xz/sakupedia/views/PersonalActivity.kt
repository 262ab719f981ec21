/*
 * Fills the personal page from PersonalPresenter and from the shared ad-status manager. The
 * presenter is attached in initView and detached in onDestroy. Each onResume either asks it for
 * the profile, which comes back through showPersonal, or puts the account row back to its
 * logged-out look. The ad-status callback shows this page's banner and also stores the flag that
 * onClick later passes to the bill screen.
 */
package com.xz.sakupedia.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.PersonalView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.PersonalBean
import com.xz.sakupedia.presenter.PersonalPresenter
import com.xz.sakupedia.utils.AdsReporter
import com.xz.sakupedia.utils.AdsStatusManager
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.PageNavigator

/**
 * The "My" page: the account row (avatar and mobile, or the login prompt when logged out) and the
 * rows that open the other personal screens.
 */
class PersonalActivity : BaseActivity(), PersonalView, View.OnClickListener {

    /**
     * Built lazily on first use in initView and then shared by every later profile load.
     */
    private val presenter: PersonalPresenter by lazy { PersonalPresenter() }
    /**
     * Stays false until the ad-status callback sets it, so a tap on the bill row before that opens
     * the bill screen with the flag off.
     */
    private var monthlyBillAds = false

    override fun getLayoutId() = R.layout.activity_personal

    override fun initView() {
        presenter.attachView(this)
    }

    override fun initData() {
    }

    override fun setListener() {
        // Every row uses this activity as its listener, and onClick tells them apart by view id.
        intArrayOf(
            R.id.personal_back_iv, R.id.user_layout_rl, R.id.my_detail_bill_lr, R.id.memorandum_rl,
            R.id.timed_reminder_rl, R.id.problem_feedback_rl, R.id.about_us_rl, R.id.privacy_rl
        ).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    // The server's ad flags: this page's banner (ads_click_mine) and the yearly summary's (ads_click_monthlybill).
    override fun loadData() {
        // The listener is registered before loadAdsStatus is called below.
        AdsStatusManager.setListener(object : AdsStatusManager.AdsStatusListener {
            override fun onAdsStatusChanged(adsType: AdsStatusBean) {
                monthlyBillAds = adsType.ads_click_monthlybill
                // When the flag is off, the banner is neither requested nor made visible, so it
                // keeps the visibility the layout gives it.
                if (adsType.ads_click_mine) {
                    val adView = findViewById<AdView>(R.id.adView)
                    adView.loadAd(AdRequest.Builder().build())
                    adView.visibility = View.VISIBLE
                    adView.setAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            // The click is reported under the same key as the flag that turned the
                            // banner on.
                            AdsReporter.reportAd("ads_click_mine")
                        }
                    })
                }
            }
        })
        AdsStatusManager.loadAdsStatus()
    }

    // Runs on every return, so a login, a logout or a new avatar shows at once.
    override fun onResume() {
        super.onResume()
        if (LoginManager.isLoggedIn()) {
            presenter.loadPersonalInfo()
        } else {
            // Both views are reset because an earlier logged-in visit may have left the avatar and
            // the number in place.
            findViewById<ImageView>(R.id.user_icon_civ).setImageResource(R.mipmap.neutral_smile)
            findViewById<TextView>(R.id.user_name_tv).text = getString(R.string.login)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.personal_back_iv -> finish()
            // The same row opens the profile screen for a logged-in user and the login screen
            // otherwise.
            R.id.user_layout_rl -> if (LoginManager.isLoggedIn()) PageNavigator.openUser(this) else PageNavigator.openLogin(this)
            R.id.my_detail_bill_lr -> PageNavigator.openDetailBill(this, monthlyBillAds)
            R.id.memorandum_rl -> PageNavigator.openMemorandum(this)
            R.id.timed_reminder_rl -> PageNavigator.openTimedReminder(this)
            R.id.problem_feedback_rl -> PageNavigator.openQuestion(this)
            R.id.about_us_rl -> PageNavigator.openAboutUs(this)
            R.id.privacy_rl -> PageNavigator.openPrivacy(this)
        }
    }

    // An uploaded picture (hend_url) shows instead of the preset avatar.
    override fun showPersonal(personal: PersonalBean) {
        val icon = findViewById<ImageView>(R.id.user_icon_civ)
        if (personal.hend_url.isNotEmpty()) {
            Glide.with(this).load(personal.hend_url).into(icon)
        } else {
            // head_type is a numeric string, so "3" selects preset 3. A non-numeric value makes
            // toInt throw, and a null from getStatusId leaves the current image as it is.
            DrawableIdMap.getStatusId(personal.head_type.toInt())?.let { icon.setImageResource(it) }
        }
        // The mobile number fills the name field.
        findViewById<TextView>(R.id.user_name_tv).text = personal.mobile
    }

    /**
     * This page does nothing on these three PersonalView callbacks.
     */
    override fun onBillsUploaded(step: Int) {
    }

    override fun onLogout() {
    }

    override fun clearCache() {
    }

    override fun refreshPersonal() {
        presenter.loadPersonalInfo()
    }

    override fun showError(msg: String, errorCode: Int) {
        ErrorPrompt().createDialog(this).prompt(errorCode, msg)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }
}
