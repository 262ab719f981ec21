/*
 * Lets the user set a budget amount for one year and month taken from the launching intent,
 * showing the incoming amounts and prefilling the input. On "Finish" the entered text, or "-1"
 * when the field is empty, goes to the server presenter when the network is up and the user is
 * logged in, and to the local presenter otherwise. Both presenters are attached to this activity
 * in initView, so they report back through the view callbacks below. A TextWatcher keeps the input
 * to at most two decimal places and forbids leading zeros, and the screen closes once either
 * presenter reports success.
 */
package com.xz.sakupedia.views.mypage

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xz.sakupedia.R
import com.xz.sakupedia.data.local.entity.BillsByDay
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.bill.contract.LocalBudgetView
import com.xz.sakupedia.contract.BudgetSubmitView
import com.xz.sakupedia.presenter.BudgetPresenter
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PriceFormatter

/**
 * Screen for editing one month's budget. The total amount is used to prefill the input. "Finish"
 * sends the amount through one of two presenters, and the screen closes when showBudgetSaved or
 * showBudgetSubmitted is called back.
 */
class BudgetActivity : BaseActivity() , BudgetSubmitView , LocalBudgetView {
    private val serverBudgetPresenter by lazy {
        BudgetPresenter()
    }
    /**
     * This is a different BudgetPresenter class from the serverBudgetPresenter type, so it is fully
     * qualified. It is used whenever the user is offline or not logged in.
     */
    private val localBudgetPresenter by lazy { com.xz.sakupedia.presenter.bill.BudgetPresenter() }

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    /**
     * A failed request only hides the loading indicator, and the screen stays open so the user can
     * press Finish again.
     */
    override fun onFailure(msg: String) {
        dismissLoading()
    }

    /**
     * Year and month of the budget being edited are read in initData and passed unchanged to
     * whichever presenter handles "Finish". Both stay 0 if the bundle omits them.
     */
    private var budgetYear: Int = 0
    private var budgetMonth: Int = 0


    /**
     * Expects the extras to carry a Bundle under "bundle", and the !! throws if it is absent. Both
     * amount strings are optional, and each label is filled only when its string is non-empty, so
     * a missing value leaves the layout's default text and an empty input.
     */
    override fun initData() {
        val bundle = intent.getBundleExtra("bundle")
        budgetYear = bundle?.getInt("budget_year",0)!!
        budgetMonth = bundle.getInt("budget_month", 0)
        val budgetAmount = bundle.getString("budget_amount")
        val all_budget_amount = bundle.getString("all_budget_amount")
        if (!all_budget_amount.isNullOrEmpty()) {
            findViewById<TextView>(R.id.all_budget_money_tv).text =
                resources.getString(R.string.budget_amount_prefix) +
                        PriceFormatter.formatPrice(all_budget_amount)
            // The input gets the raw string rather than the formatted one, so Finish without edits
            // submits the passed-in amount unless the watcher below trims its decimals.
            findViewById<EditText>(R.id.budget_money_et).setText(all_budget_amount)
        }
        if (!budgetAmount.isNullOrEmpty()) {
            findViewById<TextView>(R.id.budget_money_tv).text =
                resources.getString(R.string.budget_amount_prefix) +
                        PriceFormatter.formatPrice(budgetAmount)
        }
    }

    /**
     * This is the callback for the local save path, which shows the loading indicator before
     * saving, so it is hidden here before closing.
     */
    override fun showBudgetSaved(budget: String)  {
        dismissLoading()
        finish()
    }

    override fun initView() {
        // Both presenters get this activity as their view because the branch taken on Finish is
        // decided again at each click.
        serverBudgetPresenter.attachView(this)
        localBudgetPresenter.attachView(this)
    }

    override fun setListener() {
        //返回
        findViewById<ImageView>(R.id.yusuan_back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        //完成
        findViewById<TextView>(R.id.budget_finish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Online and logged in uses serverBudgetPresenter. Online but logged out, or
                // offline, both use the local presenter with the flag true. In every branch an
                // empty field is sent as "-1".
                val isNetwork = NetworkUtils.isNetworkAvailable(this@BudgetActivity)
                if (isNetwork) {
                    if (LoginManager.isLoggedIn()) {
                        System.out.println("-------------执行1")
                        if (findViewById<EditText>(R.id.budget_money_et).text.toString().length > 0) {
                            serverBudgetPresenter.submitBudget(
                                findViewById<EditText>(R.id.budget_money_et).text.toString(),
                                budgetYear,
                                budgetMonth
                            )
                        } else {
                            // "-1" is what this screen sends for an empty field instead of an
                            // empty string.
                            serverBudgetPresenter.submitBudget(
                                "-1",
                                budgetYear,
                                budgetMonth
                            )
                        }
                    } else {
                        System.out.println("-------------执行2")
                        // Loading is shown before the local save and hidden again by
                        // showBudgetSaved or onFailure.
                        showLoading()
                        if (findViewById<EditText>(R.id.budget_money_et).text.toString().length > 0) {
                            localBudgetPresenter.saveBudget(
                                budgetYear,
                                budgetMonth,
                                findViewById<EditText>(R.id.budget_money_et).text.toString(),
                                true
                            )
                        } else {
                            localBudgetPresenter.saveBudget(
                                budgetYear,
                                budgetMonth,
                                "-1",
                                true
                            )
                        }
                    }
                } else {
                    showLoading()
                    System.out.println("-------------执行3")
                    if (findViewById<EditText>(R.id.budget_money_et).text.toString().length > 0) {
                        localBudgetPresenter.saveBudget(
                            budgetYear,
                            budgetMonth,
                            findViewById<EditText>(R.id.budget_money_et).text.toString(),
                            true
                        )
                    } else {
                        localBudgetPresenter.saveBudget(
                            budgetYear,
                            budgetMonth,
                            "-1",
                            true
                        )
                    }
                }

            }

        })
        //输入框
        findViewById<EditText>(R.id.budget_money_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Corrections are applied by calling setText from inside onTextChanged, which runs
            // this watcher again on the new text. Each rewrite produces text that passes the same
            // checks, so the nesting stops after one extra pass.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence.toString().contains(".")) {
                    // Counts digits after the first dot. For "12.345" that is 6 - 1 - 2 = 3, which
                    // is above 2, so the text is cut at index 2 + 3 = 5, giving "12.34", and the
                    // cursor moves to its end.
                    if (charSequence!!.length - 1 - charSequence.toString()
                            .indexOf(".") > 2
                    ) {
                        val s = charSequence.toString()
                            .subSequence(
                                0,
                                charSequence.toString()
                                    .indexOf(".") + 3
                            )
                        findViewById<EditText>(R.id.budget_money_et).setText(s)
                        findViewById<EditText>(R.id.budget_money_et).setSelection(s.length)
                    }
                }
                //判断第一位是否为小数点
                if (charSequence.toString().trim().substring(0) == ".") {
                    // A lone "." after trimming becomes "0.", with the cursor placed after the
                    // dot.
                    findViewById<EditText>(R.id.budget_money_et).setText(("0$charSequence"))
                    findViewById<EditText>(R.id.budget_money_et).setSelection(2)
                }

                //判断前面是否是0
                if (charSequence.toString().startsWith("0")) {
                    // A leading 0 may only be followed by a dot. Typing "05" resets the field to
                    // "0" with the cursor after it, while "0.5" passes unchanged.
                    if (charSequence.toString().trim().length > 1) {
                        if (charSequence.toString().substring(1, 2) != ".") {
                            findViewById<EditText>(R.id.budget_money_et).setText(charSequence!!.subSequence(0, 1))
                            findViewById<EditText>(R.id.budget_money_et).setSelection(1)
                            return
                        }
                    }
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_budget
    }

    override fun loadData() {
    }

    override fun onSuccess(msg: String) {
    }

    override fun showError(errorMsg: String, code: Int) {
    }

    /**
     * This is the callback for the server path. It closes the screen without touching the loading
     * indicator, which that path did not show.
     */
    override fun showBudgetSubmitted(budgetAmount: String) {
        finish()
    }

    override fun showMonthBills(monthBills: BillsByDay, budget: String) {
    }

    override fun showNoBills(budget: String) {
    }

}
