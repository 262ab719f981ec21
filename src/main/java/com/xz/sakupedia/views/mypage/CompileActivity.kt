/*
 * Edits an existing reminder whose id, title, remarks, repeat cycle, customer id and time arrive
 * as intent extras, shows them in the form, and sends the result through
 * AddRecordPresenter.editMemo. The reminder time lives only as the text of compile_remind_time:
 * initData formats the incoming value into it, the time picker overwrites it, and save parses it
 * back into a timestamp. The repeat choice is kept as a 1-based repeatIndex that overrides the
 * incoming repeatCycle once the picker has been used. A successful edit toasts the presenter's
 * message and closes the screen, while errors show as a toast plus an ErrorPrompt dialog.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.MemoEditView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.presenter.AddRecordPresenter
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.ScreenHelper
import com.xz.sakupedia.utils.TimePicker
import com.xz.sakupedia.utils.ToastUtils
import java.util.Date

/**
 * Screen for editing or deleting an existing reminder. editMemo is called with 2 on save and 3 on
 * delete.
 */
class CompileActivity : BaseActivity() , View.OnClickListener , MemoEditView{
    private val reminderPresenter by lazy { AddRecordPresenter() }
    private var timePicker: TimePicker? = null

    private var recordId = 0
    private var title = ""
    private var remarks = ""
    private var repeatCycle = 0

    /**
     * Stays zero until the repeat picker is used, then holds 1 to 4 (picker position + 1). On save
     * it wins over repeatCycle when non-zero.
     */
    private var repeatIndex: Int = 0 // 当前选中的重复周期
    private val repeatOptions = ArrayList<String>() // 重复周期选项列表

    private var customerId: Int = 0
    private var reminderTime: Long = 0L

    /**
     * The order defines the mapping for both repeatIndex and repeatCycle: position 0 is once, 1
     * daily, 2 weekly and 3 monthly. Clearing first keeps the list at four entries if this runs
     * again.
     */
    private fun initRepeatOptions(){
        repeatOptions.clear()
        repeatOptions.add(resources.getString(R.string.period_once))
        repeatOptions.add(resources.getString(R.string.memo_period_daily))
        repeatOptions.add(resources.getString(R.string.memo_period_weekly))
        repeatOptions.add(resources.getString(R.string.memo_period_monthly))
    }

    private fun showRepeatPicker(){
        // The picker reports a 0-based position. Storing position + 1 makes repeatIndex 1 for once
        // and 4 for monthly, so 0 can mean no choice yet.
        val pvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, _, _, _ ->
            repeatIndex = options1 + 1
            findViewById<TextView>(R.id.compile_repetition_period).text = repeatOptions[options1]
        }.build<String?>()
        pvOptions.setPicker(repeatOptions)
        pvOptions.show()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showMemoEdited(msg: String) {
        ToastUtils.showToast(msg)
        finish()
    }

    override fun initData() {
        // Missing extras leave the defaults. get(...).toString() on an absent key yields the text
        // "null", which would then appear in the title and remarks fields.
        val bundle: Bundle? = intent.extras
        if (bundle != null){
            recordId = bundle.getInt("record_id")
            repeatCycle = bundle.getInt("repeat_cycle")
            customerId = bundle.getInt("customer_id")
            remarks = bundle.get("remarks").toString()
            title = bundle.get("title").toString()
            reminderTime = bundle.getLong("reminder_time")
        }
        val strB = "record_id=$recordId" +
                "repeat_cycle=$repeatCycle" +
                "remarks=$remarks" +
                "title=$title" +
                "customer_id=$customerId" +
                "reminder_time=$reminderTime"
        println(strB)
        findViewById<EditText>(R.id.compile_title).setText(title)
        findViewById<TextView>(R.id.compile_remind_time).text =
            DateBeanHelper.formatHourKeyFromSeconds(reminderTime.toString())
        // Incoming cycles 0 and 1 both show the first option, values 2 to 4 map to positions 1 to
        // 3, and anything above 4 throws. This indexes repeatOptions, so initRepeatOptions must
        // have filled it before initData runs.
        if (repeatCycle == 0) {
            findViewById<TextView>(R.id.compile_repetition_period).text =
                repeatOptions[repeatCycle]
        } else {
            findViewById<TextView>(R.id.compile_repetition_period).text =
                repeatOptions[repeatCycle - 1]
        }
        findViewById<EditText>(R.id.compile_beizhu_content).setText(remarks)
    }

    override fun initView() {
        reminderPresenter.attachView(this)
        initRepeatOptions()
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.compile_back_iv -> finish()
            // Delete sends the stored title and remarks with 0 for both time and repeat cycle.
            R.id.compile_delete -> reminderPresenter.editMemo(3,recordId,title,0,0,remarks)
            R.id.compile_save -> {
                // The displayed time text is parsed back into a timestamp, and the !! throws if it
                // cannot be parsed. Every writer of compile_remind_time must therefore produce
                // text that parseHourKeyToTimestamp accepts.
                reminderPresenter.editMemo(
                    2,
                    recordId,
                    findViewById<EditText>(R.id.compile_title).text.toString(),
                    DateBeanHelper.parseHourKeyToTimestamp(
                        findViewById<TextView>(R.id.compile_remind_time).text.toString()
                    )!!.toLong(),
                    if (repeatIndex != 0) repeatIndex else repeatCycle,
                    findViewById<EditText>(R.id.compile_beizhu_content).text.toString()
                )
            }
            R.id.compile_remind_time ->{
                val rl = findViewById<RelativeLayout>(R.id.compile_rl)
                showTimePicker(rl)
            }
            R.id.compile_repetition_period ->{
                showRepeatPicker()
            }
            // Tapping the background layout hides the soft keyboard when it is showing.
            R.id.compile_rl ->{
                if (AppUtils.isKeyboardShown(this)){
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setupScreen(this)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.compile_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.compile_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.compile_save).setOnClickListener(this)
        findViewById<TextView>(R.id.compile_remind_time).setOnClickListener(this)
        findViewById<TextView>(R.id.compile_repetition_period).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.compile_rl).setOnClickListener(this)

        val scrollerView = findViewById<EditText>(R.id.compile_beizhu_content)
        scrollerView.addTextChangedListener(ReminderTextWatcher())
    }

    /**
     * This watcher is attached to the remarks field, but its callbacks are empty, so typing there
     * has no side effects.
     */
    inner class ReminderTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // 输入前
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // 输入中

        }

        override fun afterTextChanged(s: Editable) {
            // 输入后
        }
    }

    /**
     * Errors are both toasted and passed with their code to a new ErrorPrompt dialog, and the
     * screen stays open.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
        ErrorPrompt().apply {
            createDialog(this@CompileActivity)
            prompt(errorCode, errorMsg)
        }
    }

    override fun showLoading() {
        sLoading()
    }

    /**
     * A new TimePicker is built on every tap, anchored in the given layout. The chosen date is
     * written back only as formatted text, which save later parses.
     */
    private fun showTimePicker(view: ViewGroup) {
        timePicker = TimePicker(
            this, view,
            booleanArrayOf(true, true, true, true, false, false)
        )
        timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
            override fun timeSelect(date: Date) {
                findViewById<TextView>(R.id.compile_remind_time).text =
                    DateBeanHelper.formatMonthDayYearHour(date)
            }
        })
        timePicker?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_compile
    }

    override fun loadData() {
    }
}
