/*
 * Hosts a two-page form for recording one expense or income entry: page 0 holds the expense
 * fragment and page 1 the income fragment. When a fragment reports a picked category, the activity
 * stores it and opens the custom keyboard view. When that keyboard returns an amount, date and
 * remark, the entry goes to `accountPresenter` if the device is online and the user is logged in;
 * otherwise it goes to `recordPresenter.saveBill`. A success callback closes the screen.
 * `KeyboardHelper` reports soft-keyboard height so the bottom panel can be resized. `initView`
 * must run before `initData` and `setListener`, because it builds the fragments and `fragments`
 * list they use.
 */
package com.xz.sakupedia.views

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.TabPagerAdapter
import com.xz.sakupedia.contract.LocalBillView
import com.xz.sakupedia.contract.AdsKeepAccountsView as KeepAccountsView
import com.xz.sakupedia.presenter.BillAddPresenter
import com.xz.sakupedia.presenter.KeepAccountsPresenter
import com.xz.sakupedia.presenter.SignRegistry
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.callback.ListCallback
import com.xz.sakupedia.customs.GuidePop
import com.xz.sakupedia.customs.KeyboardViews
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.fragments.income.IncomeFragment
import com.xz.sakupedia.fragments.income.KeepAccountsFragment
import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.utils.AppSettings
import com.xz.sakupedia.utils.DisplayUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.utils.keyboard.KeyboardHelper
import com.xz.sakupedia.utils.keyboard.ViewLifecycleListener
import kotlinx.android.synthetic.main.activity_keep_accounts.*

class KeepAccountsActivity : BaseActivity(), KeepAccountsView, LocalBillView,
    ViewLifecycleListener, ListCallback {

    // Created in `initData` and started in a posted runnable. It is given the activity only
    // between `onResume` and `onPause`, and released in `onDestroy`.
    private var keyboardHelper: KeyboardHelper? = null
    // `categoryId`, `imageId` and `categoryName` are set only in `onCategorySelected` and are sent
    // with every save. They stay 0 or empty until a category is picked.
    private var categoryId = 0
    private var imageId = 0

    // Holds the height last reported when the keyboard hides, and is subtracted from the next
    // positive height. If a hide reports -48, a later height of 800 gives a panel of 800 - (-48) =
    // 848 px.
    private  var keyboardOffset = 0

    // Lazy delegates, so each presenter is built on first access, which is the `attachView` call
    // in `initView`.
    private val recordPresenterLazy = lazy { BillAddPresenter() }
    private val accountPresenterLazy = lazy { KeepAccountsPresenter() }
    private val recordPresenter by recordPresenterLazy
    private val accountPresenter by accountPresenterLazy



    lateinit var accountsExpendFragment: KeepAccountsFragment
    lateinit var accountsIncomeFragment: IncomeFragment

    // These values are sent to both presenters as the entry type through `currentTab`. They are 1
    // and 2, while the matching pager positions are 0 and 1.
    private val EXPEND_TAB = 1
    private val INCOME_TAB = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_keep_accounts
    }

    private var currentTab = EXPEND_TAB
    private var categoryName = ""
    // Order matters: index 0 is expense and index 1 is income, matching the positions checked in
    // `onPageSelected`.
    lateinit var fragments: ArrayList<androidx.fragment.app.Fragment>

    override fun loadData() {

    }

    override fun initData() {
        // Paired with `AppSettings.detach()` in `onDestroy`.
        AppSettings.attach(this)
        home_viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments)

        keyboardHelper = KeyboardHelper(this)
        // Posting defers `start()` until the queued message runs, after the current setup pass has
        // finished.
        home_viewpager.post {
            keyboardHelper?.start()
        }
    }

    override fun initView() {
        accountPresenter.attachView(this)
        recordPresenter.attachView(this)
        accountsExpendFragment = KeepAccountsFragment()
        accountsIncomeFragment = IncomeFragment()
        fragments = ArrayList()
        fragments.add(accountsExpendFragment)
        fragments.add(accountsIncomeFragment)
        // Hands the remark field, date label and amount label to the keyboard view, plus the frame
        // it treats as the outside area.
        keyboard_view.setView(remarks_sys_et, date_sign_sys_tv, money_sys_tv )
        keyboard_view.setOutsideView(keep_account_fl)
    }

    // A category change wipes whatever was typed into the keyboard view.
    override fun onCategoryChanged() {
        keyboard_view.emptyKeyboardData()
    }

    override fun showAdsStatus(adsStatusBean: AdsStatusBean) {
    }

    override fun onBackPressed() {
        // The first-launch flag is 0 until the guide is completed or skipped. Backing out the
        // first time sets it to 1 and opens the home page before this screen closes.
        if (SharedPrefsHelper.getInt(SharedPrefsHelper.isFirstInKey, 0) == 0) {
            SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
            PageNavigator.openHomePage(this)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is locked before `super.onCreate` so the layout is built in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarDarkFont(true, 0.3f)
            autoDarkModeEnable(true)
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppSettings.detach()
        keyboardHelper?.release()
        // Dismisses a guide popup that is still showing, so it does not outlive the activity
        // window.
        guidePopup?.run {
            if (isShowing) {
                dismiss()
            }
        }
        accountPresenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        keyboardHelper?.setActivity(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper?.setActivity(this)
    }

    // Any success report ends the screen; failures are ignored.
    override fun onSuccess(msg: String) {
        finish()
    }

    override fun onFailure(msg: String) {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ErrorPrompt().createDialog(this).prompt(errorCode, errorMsg)
    }

    // 1 means the guide has not been shown by this instance and 2 means it has. Regaining focus
    // later cannot reopen it, even while the first-launch flag is still 0.
    private var guideState = 1
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (SharedPrefsHelper.getInt(SharedPrefsHelper.isFirstInKey, 0) == 0) {
                if (guideState == 1) {
                    showGuide()
                    guideState = 2
                }
            }
        }
    }


    // Both fragments report category picks, moves and page exits back to this activity.
    override fun setListener() {
        accountsExpendFragment.setKeepAccountListener(this)
        accountsIncomeFragment.setKeepAccountListener(this)
        account_back_iv.setOnClickListener {
            finish()
        }
        // `currentTab` is shared with `onPageSelected`. Whichever of the two updates it first
        // clears the picker, and the other then sees no change, so the picker is cleared once per
        // switch.
        expend_tv.setOnClickListener {
            home_viewpager.setCurrentItem(0)
            if (currentTab != EXPEND_TAB) {
                keyboard_view.clearPicker()
            }
            currentTab = EXPEND_TAB
        }
        income_tv.setOnClickListener {
            home_viewpager.setCurrentItem(1)
            if (currentTab != INCOME_TAB) {
                keyboard_view.clearPicker()
            }
            currentTab = INCOME_TAB
        }
        home_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Position 0 selects expense and any other position selects income. Each branch tells
            // both fragments which one is active and swaps the highlight background and text
            // colours between the two tab labels.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    if (currentTab != EXPEND_TAB) {
                        keyboard_view.clearPicker()
                    }
                    currentTab = EXPEND_TAB
                    accountsExpendFragment.onSelectedFragment(true)
                    accountsIncomeFragment.onSelectedFragment(false)
                    expend_tv.setBackgroundResource(R.mipmap.image_ness_one)
                    income_tv.setBackgroundColor(resources.getColor(R.color.transparent))
                    expend_tv.setTextColor(resources.getColor(R.color.keep_account_checked))
                    income_tv.setTextColor(resources.getColor(R.color.keep_account_unchecked))
                } else {
                    if (currentTab != INCOME_TAB) {
                        keyboard_view.clearPicker()
                    }
                    currentTab = INCOME_TAB
                    accountsExpendFragment.onSelectedFragment(false)
                    accountsIncomeFragment.onSelectedFragment(true)
                    income_tv.setBackgroundResource(R.mipmap.image_ness_one)
                    expend_tv.setBackgroundColor(resources.getColor(R.color.transparent))
                    income_tv.setTextColor(resources.getColor(R.color.keep_account_checked))
                    expend_tv.setTextColor(resources.getColor(R.color.keep_account_unchecked))
                }
            }
        })
        keyboard_view.setKeyboardDataListener(object : KeyboardViews.IKeyboardDataListener {
            // `time` arrives in milliseconds. The logged-in online path passes it unchanged, while
            // the local save divides it by 1000, e.g. 1234567000 becomes 1234567. The local save
            // also stamps `System.currentTimeMillis()` and uses the customer id, with an empty id
            // replaced by "0".
            override fun keyboardData(content: String, time: Long, remarksStr: String) {
                val isConnect = NetworkUtils.isNetworkAvailable(this@KeepAccountsActivity)
                if (isConnect) {
                    if (LoginManager.isLoggedIn()) {
                        accountPresenter.addKeepAccount(categoryId, imageId, categoryName, currentTab, content, time, remarksStr)
                    } else {
                        val customerId = LoginManager.getCustomerId()
                        val id = if (customerId.isEmpty()) "0" else customerId
                        recordPresenter.saveBill(
                            id.toInt(),
                            LoginManager.getDeviceId(),
                            categoryId,
                            imageId,
                            categoryName,
                            currentTab,
                            content,
                            remarksStr,
                            System.currentTimeMillis(),
                            time / 1000,
                            1,
                            0,
                            true
                        )
                    }
                } else {
                    // The offline path always saves locally, whether or not the user is logged in.
                    val customerId = LoginManager.getCustomerId()
                    val id = if (customerId.isEmpty()) "0" else customerId
                    recordPresenter.saveBill(
                        id.toInt(),
                        LoginManager.getDeviceId(),
                        categoryId,
                        imageId,
                        categoryName,
                        currentTab,
                        content,
                        remarksStr,
                        System.currentTimeMillis(),
                        time / 1000,
                        1,
                        0,
                        true
                    )
                }
                // Runs after every submission, whichever route was taken.
                SignRegistry.reset()
            }
        })

        remarks_sys_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the keyboard view's remark in step with the trimmed text of the remark
                // field.
                keyboard_view.setRemarksText(remarks_sys_et.text.toString().trim())
            }
        })

        date_sign_sys_tv.setOnClickListener {
            keyboard_view.showDateSignSys()
        }
        // Tapping the overlay shown during soft-keyboard input hides the soft keyboard.
        keyboard_sys_rl.setOnClickListener {
            if (AppUtils.isKeyboardShown(this)) {
                AppUtils.hideKeyboardIfActive(this)
            }
        }
    }

    private var guidePopup: GuidePop? = null

    // `finishGuide` and `jump` both set the first-launch flag. `jump` and `toFinish` both open the
    // home page and close this screen. `toFinish` leaves the flag at 0, so the guide can appear
    // again on the next visit.
    fun showGuide() {
        guidePopup = object : GuidePop(this) {
            override fun finishGuide() {
                dismiss()
                SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
            }

            override fun showKeyboard() {
            }

            override fun jump() {
                dismiss()
                SharedPrefsHelper.put(SharedPrefsHelper.isFirstInKey, 1)
                PageNavigator.openHomePage(this@KeepAccountsActivity)
                finish()
            }

            override fun toFinish() {
                PageNavigator.openHomePage(this@KeepAccountsActivity)
                finish()
            }
        }
        // The popup is reset to its first page before being centred over the root layout.
        guidePopup?.showFirstPage()
        guidePopup?.showAtLocation(account_layout, Gravity.CENTER, 0, 0)
    }

    // Closes the screen once an entry has been added.
    override fun onKeepAccountAdded() {
        finish()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    // A positive height shows the overlay and sizes the bottom panel to the keyboard height minus
    // the stored offset. A zero or negative height restores the panel to 200 dp, hides the overlay
    // and records that height as the new offset.
    override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
        if (keyboardHeight > 0) {
            keyboard_sys_rl.visibility = View.VISIBLE
            val param = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            param.height = keyboardHeight - keyboardOffset
            bottom_view_rl.layoutParams = param
        } else {
            val param = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            param.height = DisplayUtils.dpToPx(this@KeepAccountsActivity, 200f)
            bottom_view_rl.layoutParams = param
            keyboard_sys_rl.visibility = View.GONE
            keyboardOffset = keyboardHeight
        }
    }

    // The icon's on-screen position is read before the keyboard opens, so the keyboard view can
    // anchor to it. The stored category fields are what the next submission sends.
    override fun onCategorySelected(
        position: Int,
        iconRes: Int,
        categoryId: Int,
        imageId: Int,
        categoryName: String,
        iconView: View,
        viewRl: RelativeLayout,
        recyclerView: XRecyclerView
    ) {
        val xyArr = DisplayUtils.getLocation(iconView)
        keyboard_view.showKeyboard(viewRl, recyclerView, position)
        keyboard_view.setContent(iconRes, categoryName)
        keyboard_view.setXyArr(xyArr)
        this.categoryId = categoryId
        this.imageId = imageId
        this.categoryName = categoryName
        type_icon_sys_iv.setImageResource(iconRes)
    }

    // Re-anchors the keyboard view when the selected item changes position.
    override fun onSelectedItemMoved(xyArr: IntArray) {
        keyboard_view.setXyArr(xyArr)
    }

    // Leaving a page closes the keyboard attached to that page's list.
    override fun onPageLeft(recyclerView: XRecyclerView) {
        keyboard_view.dismissKeyboard(recyclerView)
    }

    override fun showKeepAccounts(keepAccountsBean: KeepAccountsBean) {
        val payCategory = keepAccountsBean.payCategory
    }

}
