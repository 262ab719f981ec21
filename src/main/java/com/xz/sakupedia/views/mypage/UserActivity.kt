/*
 * Shows the signed-in user's profile and lets them change gender, birthday and avatar, manage
 * password and phone, bind Facebook or Google, and sign out. Each resume asks the presenter to
 * load the user, and the showUser callback fills the rows and caches userBean, iconId and
 * phoneNumber for later clicks. Edits go through presenter.updateProfile, and onProfileUpdated
 * reloads the whole profile. Sign-out is a chain: the confirm button runs submitBillingData,
 * onBillsUploaded with step 2 runs submitBudgetAndFinish, and onBudgetsUploaded finally logs out
 * and closes the page.
 */
package com.xz.sakupedia.views.mypage

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.UserView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.presenter.ProfilePresenter
import com.xz.sakupedia.presenter.SocialLoginHelper
import com.xz.sakupedia.customs.dialog.DialogView
import com.xz.sakupedia.mvp.model.bean.BillingBatchBean
import com.xz.sakupedia.mvp.model.bean.DateBean
import com.xz.sakupedia.mvp.model.bean.SubmitBudgectBean
import com.xz.sakupedia.mvp.model.bean.UserBean
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.DateUtils
import com.xz.sakupedia.utils.DatePickerDialog
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.JsonUtils
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.utils.ToastUtils
import com.xz.sakupedia.utils.dialog.ListDialog
import com.xz.sakupedia.utils.dialog.ListDialogListener
import java.util.Date

class UserActivity : BaseActivity(), View.OnClickListener, UserView, SocialLoginHelper.LogoutCallback {
    /**
     * Attached in initView and detached in onDestroy; its results come back through showUser,
     * onProfileUpdated, onBillsUploaded, onBudgetsUploaded and showError.
     */
    private val presenter: ProfilePresenter by lazy { ProfilePresenter() }
    /**
     * Built with this activity; onCreate, onActivityResult and onDestroy are forwarded to it so
     * social sign-in can finish.
     */
    private val userDelegate: SocialLoginHelper by lazy { SocialLoginHelper(this) }
    /**
     * Sign-out confirmation; its text is set in initData and its buttons are wired in setListener.
     */
    private val dialogView: DialogView by lazy { DialogView(this) }
    /**
     * Stays null until the first birthday tap, then is built once and reused for later taps.
     */
    private var timePicker: DatePickerDialog? = null
    /**
     * Avatar id from the last showUser, passed as "icon_id" to the avatar page; it is 0 before any
     * profile has loaded.
     */
    private var iconId = 0
    /**
     * Null until the first showUser; while it is null, a tap on the password row is ignored.
     */
    private var userBean: UserBean? = null
    /**
     * Starts as today's date and is replaced by each date picked in showDatePicker.
     */
    private var birthday: DateBean = DateBeanHelper.toDateBean(Date()) // 生日数据

    override fun getLayoutId(): Int = R.layout.activity_user
    override fun loadData() {}

    override fun initData() {
        // Gives the sign-out dialog the sign_out, cancel and confirm texts.
        dialogView.setContent( "", resources.getString(R.string.sign_out), resources.getString(R.string.cancel), resources.getString(R.string.confirm))
    }

    override fun initView() {
        findViewById<ImageView>(R.id.user_icon_jiantou).setOnClickListener(this)
        // From here until detachView in onDestroy, presenter callbacks reach this activity.
        presenter.attachView(this)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.setpwd_back_iv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.birthday_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.sex_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.facebook_bind_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.google_bind_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mobile_number_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.sigin_out_tv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.update_pwd_rl).setOnClickListener(this)
        // Registers this activity for the helper's sign-out callback.
        userDelegate.setLogoutCallback(this)

        dialogView.setOnClickLisenter(object : DialogView.IOnClickLisenter {
            override fun onLeftClick() {
                dialogView.dismiss()
            }

            override fun onRightClick() {
                // The dialog is dismissed only when a network is present; offline it stays open,
                // so the user can retry after the toast.
                if (NetworkUtils.isNetworkAvailable(this@UserActivity)) {
                    dialogView.dismiss()
                    // Starts the upload chain that ends in logout and finish().
                    submitBillingData()
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }

        })
    }

    /**
     * Also runs again after every profile update, because onProfileUpdated reloads the user.
     */
    override fun showUser(userData: UserBean) {
        userBean = userData
        findViewById<ImageView>(R.id.user_icon).setImageResource(
            DrawableIdMap.getStatusId(userData.head_type.toInt())!!
        )
        iconId = userData.head_type.toInt()
        // An empty sex shows "not set", "1" shows male, and any other value shows female. For
        // example, "2" shows female.
        if (userData.sex == "") {
            findViewById<TextView>(R.id.sex_tv).setText(resources.getString(R.string.home_not_set))
        } else {
            if (userData.sex == "1") {
                findViewById<TextView>(R.id.sex_tv).setText(resources.getString(R.string.male))
            } else {
                findViewById<TextView>(R.id.sex_tv).setText(resources.getString(R.string.female))
            }
        }
        // An empty birthday shows "not set"; any other value is formatted by DateBeanHelper.
        if (userData.birthday == "") {
            findViewById<TextView>(R.id.birthday_tv).setText(resources.getString(R.string.home_not_set))
        } else {
            findViewById<TextView>(R.id.birthday_tv).setText(
                DateBeanHelper.formatBirthday(
                    userData.birthday
                )
            )
        }
        // A bound account's row is disabled, so it cannot be bound again; an unbound row is
        // re-enabled on each reload.
        if (userData.facebook_bind) {
            findViewById<TextView>(R.id.facebook_bind_tv).setText(resources.getString(R.string.bound))
            findViewById<RelativeLayout>(R.id.facebook_bind_rl).setEnabled(false)
        } else {
            findViewById<TextView>(R.id.facebook_bind_tv).setText(resources.getString(R.string.not_bound))
            findViewById<RelativeLayout>(R.id.facebook_bind_rl).setEnabled(true)
        }
        if (userData.google_bind) {
            findViewById<TextView>(R.id.google_bind_tv).setText(resources.getString(R.string.bound))
            findViewById<RelativeLayout>(R.id.google_bind_rl).setEnabled(false)
        } else {
            findViewById<TextView>(R.id.google_bind_tv).setText(resources.getString(R.string.not_bound))
            findViewById<RelativeLayout>(R.id.google_bind_rl).setEnabled(true)
        }
        // The row shows the mobiles field, while the mobile field is cached for the update-phone
        // page.
        findViewById<TextView>(R.id.mobile_number_tv).setText(userData.mobiles)
        // An empty value here makes the phone row ask the user to bind a number instead of opening
        // the edit page.
        phoneNumber = userData.mobile
        // The same flag decides in onClick whether the update page or the set-password page opens.
        if (userData.updatepassword) {
            findViewById<TextView>(R.id.update_pwd_tv).setText(resources.getString(R.string.modified))
        } else {
            findViewById<TextView>(R.id.update_pwd_tv).setText(resources.getString(R.string.home_not_set))
        }
    }
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the helper so a Google or Facebook sign-in started from this page can
        // complete.
        userDelegate.onActivityResult(requestCode, resultCode, data)
    }
    override fun onClick(view: View?) {
        // A null view gives null, so no branch below matches and the click does nothing.
        val integer: Int? = if (view != null) view.getId() else null
        if (integer != null && integer == R.id.sex_rl) {
            // Item order matters: position 0 is male and 1 is female, and position + 1 is sent. So
            // male sends "1", which matches the check in showUser.
            val list: ArrayList<String?> = ArrayList<String?>()
            list.add(resources.getString(R.string.male))
            list.add(resources.getString(R.string.female))
            val listDialog = ListDialog(this)
            listDialog.setTitle(resources.getString(R.string.cancel))
            listDialog.setItems(list)
            listDialog.setListener(object : ListDialogListener {
                override fun onItemSelected(dialog: Dialog?, position: Int, item: String?) {
                    if (LoginManager.isLoggedIn()) {
                        if (NetworkUtils.isNetworkAvailable(this@UserActivity)) {
                            // The gender value goes in the third argument; "3" with a date in the
                            // fourth is used for birthday in showDatePicker.
                            presenter.updateProfile("2","", (position + 1).toString(), "", "", "")
                        } else {
                            ToastUtils.showToast(resources.getString(R.string.net_error))
                        }
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.please_login))
                    }
                }

                override fun onCancel(dialog: Dialog?) {}
            })
            listDialog.setGravity(Gravity.BOTTOM)?.setAnimStyle(R.style.AnimHideTop)?.show()
        } else if (integer != null && integer == R.id.user_icon_jiantou) {
            val bundle = Bundle()
            // Sends the current avatar id so the avatar page can start from it.
            bundle.putInt("icon_id", iconId)
            PageNavigator.openUserIcon(this, bundle)
        } else if (integer != null && integer == R.id.birthday_rl) {
            // The picker is attached to the page's root layout.
            val layout = findViewById<RelativeLayout>(R.id.user_layout_rl)
            showDatePicker(layout)
        } else if (integer != null && integer == R.id.setpwd_back_iv) {
            finish()
        } else if (integer != null && integer == R.id.update_pwd_rl) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (LoginManager.isLoggedIn()) {
                    // If no profile has loaded yet, the elvis return leaves the click with no
                    // effect.
                    if (userBean?.updatepassword ?: return) {
                        PageNavigator.openUpdatePwd(this)
                    } else {
                        // Shown when the user has never set a password.
                        PageNavigator.openSetPwd(this ,"1")
                    }
                } else {
                    PageNavigator.openLogin(this)
                }
            } else {
                ToastUtils.showToast(resources.getString(R.string.net_error))
            }
        } else if (integer != null && integer == R.id.mobile_number_rl) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The phone number comes from the last showUser; empty means no phone is bound.
                if (phoneNumber != "") {
                    val bundle = Bundle()
                    bundle.putString("phone_number", phoneNumber)
                    PageNavigator.openUpdatePhoneNumber(this, bundle)
                } else {
                    ToastUtils.showToast(resources.getString(R.string.please_bind_phone_number))
                }
            } else {
                ToastUtils.showToast(resources.getString(R.string.net_error))
            }
        } else if (integer != null && integer == R.id.sigin_out_tv) {
            if (LoginManager.isLoggedIn()) {
                // When no user is logged in, the tap does nothing.
                dialogView.show()
            }
        } else if (integer != null && integer == R.id.google_bind_rl) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (LoginManager.isLoggedIn()) {
                    // Binding reuses the helper's login flow with the Google type.
                    userDelegate.login(userDelegate.googleLoginType)
                } else {
                    PageNavigator.openLogin(this)
                }
            } else {
                ToastUtils.showToast(resources.getString(R.string.net_error))
            }
        } else if (integer != null && integer == R.id.facebook_bind_rl) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (LoginManager.isLoggedIn()) {
                    userDelegate.login(userDelegate.facebookLoginType)
                    userDelegate.setLoginCallback(object : SocialLoginHelper.LoginCallback {
                    })

                } else {
                    PageNavigator.openLogin(this)
                }
            } else {
                ToastUtils.showToast(resources.getString(R.string.net_error))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the helper starts once the activity exists.
        userDelegate.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops late presenter results from touching a destroyed view.
        presenter.detachView()
        userDelegate.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Reloads on every resume so changes made on other pages, such as avatar, password or
            // phone, appear when the user returns.
            presenter.loadUserInfo()
        } else {
            ToastUtils.showToast(R.string.net_error)
        }

    }

    /**
     * The type is ignored; any update reloads the full profile.
     */
    override fun onProfileUpdated(type: String) {
        presenter.loadUserInfo()
    }

    /**
     * Reused buffers, cleared before each fill so a retried sign-out does not send duplicate
     * entries.
     */
    private val billingList = ArrayList<BillingBatchBean>()
    private val budgetList = ArrayList<SubmitBudgectBean>()
    /**
     * Set by showUser; it stays empty until a profile with a phone number loads.
     */
    private var phoneNumber: String = ""
    /**
     * First step of sign-out. It does nothing when no user is logged in. Otherwise it reads the
     * pushed bills from the repository, maps each one to a BillingBatchBean and uploads them as
     * JSON. onBillsUploaded then continues with budgets. With no bills, it goes straight to
     * budgets.
     */
    fun submitBillingData() {
        if (LoginManager.isLoggedIn()) {
            val push = AccountRepository.getInstance().getPushedBills()
            if (push.size > 0) {
                if (!billingList.isEmpty()) {
                    billingList.clear()
                }
                for (c in push) {
                    billingList.add(
                        BillingBatchBean(
                            c.category_id,
                            c.image_id,
                            c.category_name,
                            c.billing_amount,
                            c.billing_time,
                            c.remarks,
                            c.type
                        )
                    )
                }
                // The list is serialized twice: once to check that the JSON is not empty, and once
                // for the upload.
                if (!billingList.isEmpty() && JsonUtils.toJson(billingList).length > 0) {
                    presenter.uploadBills(JsonUtils.toJson(billingList))
                } else {
                    submitBudgetAndFinish()
                }
            } else {
                submitBudgetAndFinish()
            }
        }
    }

    /**
     * Second step of sign-out. It maps every stored budget to name, year and month and uploads
     * them as JSON; onBudgetsUploaded then logs out. With no budgets, it logs out and closes the
     * page at once.
     */
    fun submitBudgetAndFinish() {
        val push = AccountRepository.getInstance().getAllBudgets()
        if (push.size > 0) {
            if (!budgetList.isEmpty()) {
                budgetList.clear()
            }
            for (c in push) {
                budgetList.add(
                    SubmitBudgectBean(
                        c.name,
                        c.year,
                        c.month
                    )
                )
            }
            if (!budgetList.isEmpty() && JsonUtils.toJson(budgetList).length > 0) {
                presenter.uploadBudgets(JsonUtils.toJson(budgetList))
            } else {
                AccountRepository.getInstance().deleteAllBudgets()
                LoginManager.logout()
                // Every path that logs out sets this flag to true before closing the page.
                SharedPrefsHelper.put("istitlenull", true)
                finish()
            }
        } else {
            LoginManager.logout()
            SharedPrefsHelper.put("istitlenull", true)
            finish()
        }
    }
    /**
     * Only step 2 moves the chain on to budgets; any other step value stops here and leaves the
     * user signed in.
     */
    override fun onBillsUploaded(step: Int) {
         if (step == 2) {
            submitBudgetAndFinish()
        }
    }

    /**
     * Last link of the sign-out chain, reached only after the budget upload reports success.
     */
    override fun onBudgetsUploaded() {
        LoginManager.logout()
        SharedPrefsHelper.put("istitlenull", true)
        finish()
    }

    /**
     * Errors only show a toast; the sign-out chain does not continue from here, so no logout
     * happens.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    /**
     * Creates the picker lazily, so the listener below is registered only once.
     */
    private fun showDatePicker(view: ViewGroup) {
        if (timePicker == null) {
            timePicker = DatePickerDialog(this, view, booleanArrayOf(true, true, true, false, false, false))
            timePicker?.setOnDateSelectListener { date ->
                birthday = DateBeanHelper.toDateBean(date)
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The date parts are joined as text and then turned into epoch seconds. For
                    // example, if yearStr, monthStr and dayStr are 1990, 05 and 07, the text is
                    // "1990-05-07".
                    val string = DateUtils.parseToEpochSeconds("yyyy-MM-dd", birthday.yearStr+"-"+birthday.monthStr+"-"+birthday.dayStr.toString())
                    // The fourth argument carries the birthday as epoch seconds; the refreshed row
                    // appears after onProfileUpdated reloads the profile.
                    presenter.updateProfile("3","","",string, "", "")
                } else {
                    ToastUtils.showToast(resources.getString(R.string.net_error))
                }
            }
        }
        // The same picker instance is shown on every tap after the first.
        timePicker?.show()
    }


}
