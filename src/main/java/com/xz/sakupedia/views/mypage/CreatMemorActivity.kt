/*
 * Collects a memo's text, a reminder time, a repetition period and an optional remark, then hands
 * them to AddRecordPresenter to save. setListener sends clicks to onClick. The time and period
 * pickers write their choices into text views and into the period field, and the save branch
 * checks those text views before calling editMemo. The presenter reports back through the
 * MemoEditView callbacks. initView attaches this view to the presenter and fills periodItems,
 * which the period picker reads, so it has to run before either is used.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.contract.MemoEditView
import com.xz.sakupedia.presenter.AddRecordPresenter
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.TimePicker
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_create_memorandum.*
import java.util.Date

class CreatMemorActivity : BaseActivity(), View.OnClickListener, MemoEditView {
    override fun dismissLoading() {
        dLoading()
    }

    /**
     * This is the success callback: it shows the presenter's message and then closes the screen,
     * so the screen stays open until the presenter reports the edit.
     */
    override fun showMemoEdited(msg: String) {
       ToastUtils.showToast(msg)
        finish()
    }

    override fun initView() {
        presenter.attachView(this)
        initPeriodItems()
    }

    override fun initData() {

    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_memorandum
    }

    override fun setListener() {
        creatMemo_back_iv.setOnClickListener(this)
        creatMemo_save.setOnClickListener(this)
        creatmemo_remind_time.setOnClickListener(this)
        creat_memor_zhouqi.setOnClickListener(this)
        creatmemo_rv.setOnClickListener(this)
        creatmemo_beizhu_content.addTextChangedListener(EmptyTextWatcher())
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.creatMemo_back_iv -> {
                finish()
            }
            // The checks run in order: content, then reminder time, then the period label. The
            // first empty one shows its toast and ends the save.
            R.id.creatMemo_save -> {
                val content:String = creatMemo_content.text.toString()
                if (content.isEmpty()){
                    ToastUtils.showToast(resources.getString(R.string.set_creat_memo_content))
                    return
                }
                val remind_time = creatmemo_remind_time.text.toString()
                if (remind_time.isEmpty()){
                    ToastUtils.showToast(resources.getString(R.string.set_remindtime))
                    return
                }
                val zhouqi = creat_memor_zhouqi.text.toString()
                if (zhouqi.isEmpty()){
                    ToastUtils.showToast(resources.getString(R.string.set_repetition_period))
                    return
                }
                // The timestamp is parsed back from the text the time picker wrote, and the !!
                // throws if the parse returns null. The period comes from the field, not the
                // label, so it is the last picker choice, from 1 to 4.
                presenter.editMemo(1,0,creatMemo_content.text.toString(), reminderTime = DateBeanHelper.parseHourKeyToTimestamp(creatmemo_remind_time.text.toString())!!.toLong(),period,
                    creatmemo_beizhu_content.text.toString()
                )
            }

            R.id.creatmemo_remind_time ->{
                AppUtils.hideKeyboard(creatMemo_content)
                showTimePicker(creatmemo_rv)
            }
            R.id.creat_memor_zhouqi ->{
                AppUtils.hideKeyboard(creatMemo_content)
                showPeriodPicker()
            }
            // Tapping the root layout hides the soft keyboard, but only if it is showing.
            R.id.creatmemo_rv ->{
                if (AppUtils.isKeyboardShown(this)) {
                    AppUtils.hideKeyboardIfActive(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()
    }



    private  var timePicker: TimePicker? = null
    /**
     * This stays 0 until a period is picked. After that it holds the one-based picker index, so
     * "weekly" at index 2 becomes 3.
     */
    private var period:Int = 0
    private fun showTimePicker(creatmemoRv: ViewGroup) {
        // Each tap builds a new picker and replaces the one held in timePicker.
        timePicker = TimePicker(this,creatmemoRv, booleanArrayOf(true, true, true, true, false, false))
        timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener{
            override fun timeSelect(date: Date) {
                // The save branch parses this same text with parseHourKeyToTimestamp, so this
                // format and that parser must agree.
                creatmemo_remind_time.text = DateBeanHelper.formatMonthDayYearHour(date)
            }
        })
        timePicker?.show()
    }
    private fun showPeriodPicker() {
        var pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            period = options1 + 1
            // The label comes from the same zero-based index that set period, which keeps the
            // shown text and the saved number paired.
            creat_memor_zhouqi.text =periodItems[options1]
        }
            .build()
        pvOptions!!.setPicker(periodItems)//一级选择器
        pvOptions.show()
    }
    /**
     * The order of these items fixes the period numbers: once is 1, daily 2, weekly 3 and monthly
     * 4.
     */
    private val periodItems = ArrayList<String>()
    private fun initPeriodItems(){
        // Clearing the list first means a repeated call does not duplicate the entries.
        periodItems.clear()
        periodItems.add(resources.getString(R.string.period_once))
        periodItems.add(resources.getString(R.string.memo_period_daily))
        periodItems.add(resources.getString(R.string.memo_period_weekly))
        periodItems.add(resources.getString(R.string.memo_period_monthly))
    }
    /**
     * An error is shown twice: as a toast, and as a dialog that ErrorPrompt builds from the code
     * and message.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this)
        errorPrompt.prompt(errorCode, errorMsg)
    }

    override fun showLoading() {
        sLoading()
    }
    /**
     * The presenter is created on first access, which is the attachView call in initView.
     */
    private val presenter by lazy { AddRecordPresenter() }


    /**
     * Every callback is empty, so edits to the remark field trigger nothing. The remark is read
     * only when the save is made.
     */
    inner class EmptyTextWatcher: TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }
}
