/*
 * Shows one bill, passed in the launching intent's bundle, and lets the user change its amount,
 * date and remark or delete it. initData fills the views from the bill, and initView attaches the
 * presenter and a watcher that limits what the amount field accepts. Taps go through onClick, and
 * the confirm dialog leads to saveBill. saveBill sends the change through BillingPresenter when
 * the network is up and the user is logged in, then waits for onBillUpdated to close the screen;
 * otherwise it writes to AccountRepository and closes at once. The date picker keeps billingTime
 * in seconds, and saveBill sends that value.
 */
package com.xz.sakupedia.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.KeypadView
import com.xz.sakupedia.contract.BillUpdateView
import com.xz.sakupedia.database.AccountRepository
import com.xz.sakupedia.presenter.BillAddPresenter as AddBillPresenter
import com.xz.sakupedia.presenter.BillingPresenter
import com.xz.sakupedia.presenter.CalculatorPresenter
import com.xz.sakupedia.customs.dialog.DialogView
import com.xz.sakupedia.mvp.model.bean.HomeBean
import com.xz.sakupedia.utils.ClickDebouncer
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.SoftKeyboardResizer
import com.xz.sakupedia.utils.EmojiFilter
import com.xz.sakupedia.utils.TimePicker
import com.xz.sakupedia.utils.ToastUtils
import java.util.Date

class EditBillActivity : BaseActivity(), BillUpdateView, KeypadView, View.OnClickListener {

    /**
     * Attached to this view in initView and detached in onDestroy; its callbacks are showLoading,
     * dismissLoading, showError and onBillUpdated.
     */
    private val presenter by lazy { BillingPresenter() }
    private val addBillPresenter by lazy { AddBillPresenter() }
    private val calculatorPresenter by lazy { CalculatorPresenter() }
    /**
     * Confirmation dialog opened from clear_iv; its right-hand button deletes the bill through
     * saveBill(2).
     */
    private val dialogView by lazy { DialogView(this) }
    private var billBean: HomeBean.BillBean? = null
    private var timePicker: TimePicker? = null
    /**
     * Bill time in seconds. It starts from the bill's billing_time and is replaced by the date
     * picker's choice.
     */
    private var billingTime: Long? = null
    /**
     * Set again on each saveBill call from the current field text, so it never holds stale input.
     */
    private var moneyText: String? = null
    private var remarkText: String? = null

    override fun dismissLoading() {
        dLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_bill
    }

    override fun initData() {
        // Configured once here, with an empty first argument and the cancel, confirm and delete
        // labels; the listeners are added in setListener.
        dialogView.setContent("", resources.getString(R.string.cancel), resources.getString(R.string.determine), resources.getString(R.string.delete_text))

        val bundle = intent.getBundleExtra("bundle")
        // Reads the serialized bill stored under "billBean" inside the "bundle" extra.
        billBean = bundle?.getSerializable("billBean") as HomeBean.BillBean
        if (billBean != null) {
            // Sets the icon only when DrawableIdMap has an entry for the bill's image_id;
            // otherwise the layout's default image stays.
            if (DrawableIdMap.getPrimaryId(billBean!!.image_id) != null) {
                findViewById<ImageView>(R.id.classify_icon_iv).setImageResource(DrawableIdMap.getPrimaryId(billBean!!.image_id)!!)
            }
            findViewById<TextView>(R.id.classify_tv).text = billBean?.category_name
            // Type 1 (as saved from the expense tab) shows expenditure; any other value shows income.
            findViewById<TextView>(R.id.type_tv).text = resources.getString(if (billBean?.type == 1) R.string.expenditure else R.string.income)
            findViewById<EditText>(R.id.money_tv).setText(billBean?.billing_amount.toString())
            // Puts the cursor after the last character so typing appends to the shown amount.
            Selection.setSelection(findViewById<EditText>(R.id.money_tv).text, findViewById<EditText>(R.id.money_tv).text.length)
            billingTime = billBean?.billing_time
            // billing_time is treated as seconds, the same unit that timeSelect stores.
            val dateBean = DateBeanHelper.toDateBeanFromSeconds(billBean!!.billing_time)
            // Date text is built as month, day plus the hao string, year plus the nian string,
            // then the weekday; timeSelect repeats this format.
            findViewById<TextView>(R.id.timer_tv).text = dateBean.month + " " + dateBean.dayStr + resources.getString(R.string.hao) + " " + dateBean.yearStr + resources.getString(R.string.nian) + " " + dateBean.week
            findViewById<EditText>(R.id.remark_tv).setText(billBean?.remarks)
            Selection.setSelection(findViewById<EditText>(R.id.remark_tv).text, findViewById<EditText>(R.id.remark_tv).text.length)
            billBean?.billing_amount.toString()
        }
    }

    override fun initView() {
        SoftKeyboardResizer.attach(this)
        presenter.attachView(this)
        findViewById<EditText>(R.id.money_tv).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keep at most two digits after the decimal point
                if (s.toString().contains(".")) {
                    // Counts the characters after the point. For "12.345" that is 6 - 1 - 2 = 3,
                    // so the text is cut to "12.34". The setText call runs this watcher again, and
                    // it then finds only two decimals.
                    if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                        var temp = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                        findViewById<EditText>(R.id.money_tv).setText(temp)
                        findViewById<EditText>(R.id.money_tv).setSelection(temp.length)
                    }
                }
                // A leading "." becomes "0."
                if (s.toString().trim().substring(0) == ".") {
                    // Turns a lone "." into "0." and puts the cursor after the point, at index 2.
                    findViewById<EditText>(R.id.money_tv).setText("0$s")
                    findViewById<EditText>(R.id.money_tv).setSelection(2)
                }
                // A leading "0" may only be followed by "."
                if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                    // Turns "05" back into "0" but lets "0.5" through.
                    if (s.toString().substring(1, 2) != ".") {
                        findViewById<EditText>(R.id.money_tv).setText(s!!.subSequence(0, 1))
                        findViewById<EditText>(R.id.money_tv).setSelection(1)
                        return
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Reached only after the presenter's update or delete succeeds; the local paths in saveBill
     * close the screen themselves.
     */
    override fun onBillUpdated() {
        ToastUtils.showToast(resources.getString(R.string.submit_success))
        finish()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> {
                finish()
            }

            R.id.clear_iv -> {
                dialogView.show()
            }

            R.id.timer_rl -> {
                AppUtils.hideKeyboard(this)
                showTimePicker(findViewById<RelativeLayout>(R.id.activity_edit_bill))
            }

            R.id.save_bill_tv -> {
                // The debouncer drops repeated taps so one save cannot be sent twice.
                if (ClickDebouncer.isDebounceElapsed()) {
                    saveBill(1)
                }
            }

            // Tapping the background closes the soft keyboard if it is showing.
            R.id.activity_edit_bill -> {
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
        }
    }

    // type 1 saves the edited bill, type 2 deletes it
    private fun saveBill(type: Int) {
        if (billBean != null) {
            moneyText = findViewById<EditText>(R.id.money_tv).text.trim().toString().replace(",", "")
            // Removes supplementary characters, such as emoji, from the remark before it is stored
            // or sent.
            remarkText = EmojiFilter.removeSupplementaryChars(findViewById<EditText>(R.id.remark_tv).text.trim().toString())
            when (type) {
                1 -> {
                    if (moneyText.isNullOrEmpty()) {
                        ToastUtils.showToast(resources.getString(R.string.money_no_empty))
                    } else {
                        // Zero and negative amounts get the same "amount required" toast as an
                        // empty field.
                        if (moneyText!!.toDouble() > 0) {
                            // Only a connected, logged-in user goes through the presenter, and the
                            // screen then closes in onBillUpdated; otherwise the bill is changed
                            // locally and the screen closes at once.
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                if (LoginManager.isLoggedIn()) {
                                    // billingTime was set in initData from the bill, and the date
                                    // picker only replaces it with another value.
                                    presenter.updateBilling(billBean!!.category_id, moneyText!!, remarkText!!, billingTime!!, billBean!!.id, type)
                                } else {
                                    AccountRepository.getInstance().updateBill(billBean!!.id, moneyText, billingTime, remarkText)
                                    finish()
                                }
                            } else {
                                AccountRepository.getInstance().updateBill(billBean!!.id, moneyText, billingTime, remarkText)
                                finish()
                            }
                        } else {
                            ToastUtils.showToast(resources.getString(R.string.money_no_empty))
                        }
                    }
                }

                2 -> {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        if (LoginManager.isLoggedIn()) {
                            // A delete sends the fixed amount "1" with type 2; the remark has
                            // already been read at the top of saveBill.
                            presenter.updateBilling(billBean!!.category_id, "1", remarkText!!, billingTime!!, billBean!!.id, type)
                        } else {
                            AccountRepository.getInstance().deleteBill(billBean!!.id)
                            finish()
                        }
                    } else {
                        AccountRepository.getInstance().deleteBill(billBean!!.id)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Hides the update_money_rl panel and shows the cursor in the remark field again.
     */
    override fun onAmountEntered(content: String) {
        findViewById<RelativeLayout>(R.id.update_money_rl).visibility = View.GONE
        findViewById<EditText>(R.id.remark_tv).isCursorVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status-bar icons and text; autoDarkModeEnable is also switched on.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun setContent(content: String) {

    }

    override fun setListener() {
        findViewById<EditText>(R.id.money_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_iv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.timer_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.save_bill_tv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.activity_edit_bill).setOnClickListener(this)
        // Giving the panel its own listener lets it take its taps, so they never reach the
        // background handler that hides the keyboard.
        findViewById<RelativeLayout>(R.id.update_money_rl).setOnClickListener(NoOpClickListener)
        dialogView.setOnClickLisenter(object : DialogView.IOnClickLisenter {
            override fun onLeftClick() {
                dialogView.dismiss()
            }

            override fun onRightClick() {
                dialogView.dismiss()
                saveBill(2)
            }
        })
    }

    override fun setShowContent(showContent: String) {
        // Shows the given text in update_money_tv.
        findViewById<TextView>(R.id.update_money_tv).text = showContent
    }

    override fun showError(errorMsg: String, code: Int) {
        ToastUtils.showToast(errorMsg)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun loadData() {

    }

    /**
     * Does nothing when the container is null. The picker and its listener are created on the
     * first call only and then reused.
     */
    private fun showTimePicker(viewById: ViewGroup?) {
        if (viewById != null) {
            if (timePicker == null) {
                // Only the first three entries of the six-entry flag array are true.
                timePicker = TimePicker(this, viewById, booleanArrayOf(true, true, true,false,false,false))
                timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
                    override fun timeSelect(date: Date) {
                        // Converts the picked date from milliseconds to seconds, for example
                        // 86,400,000 ms to 86,400 s, to match billing_time.
                        billingTime = date.time/1000
                        val dateBean = DateBeanHelper.toDateBean(date)
                        findViewById<TextView>(R.id.timer_tv).text = dateBean.month + " " + dateBean.dayStr + resources.getString(R.string.hao) + " " + dateBean.yearStr + resources.getString(R.string.nian) + " " + dateBean.week
                    }
                })
            }
            timePicker?.show()
        }
    }

    /**
     * A shared listener that does nothing; setListener uses it to consume taps on the
     * update_money_rl panel.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
