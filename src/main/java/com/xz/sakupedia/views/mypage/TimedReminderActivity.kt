/*
 * Shows one timed reminder and lets the user edit it: an on/off switch, a time of day and a repeat
 * cycle. The presenter loads the stored record and hands it to showTimePage, which sets the
 * switch, the time text, reminderId, repeatCycle and the cycle label. The time picker writes into
 * the time text view, and that view also serves as the store for the chosen time. In onDestroy
 * that text is joined with the current hour key and turned into a timestamp, then saved with
 * reminderId, repeatCycle and a status of 1 or 2 taken from remindEnabled. showTimePage indexes
 * cycleLabels, so fillCycleLabels must already have run.
 */
package com.xz.sakupedia.views.mypage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.TimePageView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.mvp.model.bean.TimePageBean
import com.xz.sakupedia.presenter.TimePresenter
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.TimePicker
import java.util.Date

/**
 * Serves as the click listener for the back, time and cycle rows, and as the TimePageView the
 * presenter reports back to.
 */
class TimedReminderActivity : BaseActivity(), View.OnClickListener, TimePageView {

    override fun getLayoutId(): Int {
        return R.layout.mine_timed_reminder
    }


    private var timePicker: TimePicker? = null
    /**
     * Built on first use, which is the attachView call in initView.
     */
    private val presenter by lazy { TimePresenter() }

    /**
     * Always matches the switch icon, because both the toggle listener and showTimePage change the
     * two together.
     */
    private var remindEnabled: Boolean = false
    /**
     * reminderId and repeatCycle are set only by showTimePage and are sent back unchanged in
     * onDestroy, so they stay 0 if no record was delivered.
     */
    private var reminderId: Int = 0
    private var repeatCycle: Int = 0
    private var cyclePopup: PopupWindow? = null
    private var popupView: View? = null
    /**
     * Index i holds the label for repeat_cycle value i; with eight entries the usable values are 0
     * through 7.
     */
    private val cycleLabels = ArrayList<String>()

    override fun initView() {
        presenter.attachView(this)

        // popupView is null until this runs, and in that case the ?. calls in setListener attach
        // no button listeners.
        cyclePopup = PopupWindow()
        popupView = LayoutInflater.from(this).inflate(R.layout.date_week_popup, null, false)
        cyclePopup?.contentView = popupView
        cyclePopup?.width = LinearLayout.LayoutParams.MATCH_PARENT
        cyclePopup?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        cyclePopup?.isFocusable = true
        cyclePopup?.animationStyle = R.style.popup_animation
        // A non-null background together with focus lets a touch outside the popup or the back key
        // close it.
        cyclePopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.time_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.time_remind_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.time_zhouqi_lr).setOnClickListener(this)
        // Only the local flag and icon change here; the new state is sent to the presenter in
        // onDestroy.
        findViewById<ImageView>(R.id.btn_tixing).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (remindEnabled) {
                    remindEnabled = false
                    findViewById<ImageView>(R.id.btn_tixing).setImageResource(R.mipmap.btn_switch_off)
                } else {
                    remindEnabled = true
                    findViewById<ImageView>(R.id.btn_tixing).setImageResource(R.mipmap.btn_switch_on)
                }
            }

        })
        //获取弹出框按钮
        popupView?.findViewById<TextView>(R.id.week_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cyclePopup?.dismiss()
            }

        })
        popupView?.findViewById<TextView>(R.id.week_save)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val week1 = popupView?.findViewById<RadioButton>(R.id.rbtn_1)?.isChecked!!
                cyclePopup?.dismiss()
            }

        })
    }

    override fun loadData() {
        // The reply arrives later through showTimePage or showError.
        presenter.loadTimeRecords()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showTimePage(bean: TimePageBean) {
        if (bean.toString().isNotEmpty()) {
            // Status 1 means on, and any other value turns the switch off.
            if (bean.status == 1) {
                remindEnabled = true
                findViewById<ImageView>(R.id.btn_tixing).setImageResource(R.mipmap.btn_switch_on)
            } else {
                remindEnabled = false
                findViewById<ImageView>(R.id.btn_tixing).setImageResource(R.mipmap.btn_switch_off)
            }
            findViewById<TextView>(R.id.time_remind_tv).text =
                DateBeanHelper.formatHourMinuteFromSeconds(bean.reminder_time.toString())
            // These are kept so the save in onDestroy updates the same record with the same cycle.
            reminderId = bean.reminder_id
            repeatCycle = bean.repeat_cycle
            // For example, repeat_cycle 2 shows the third label (mine_timepage_meiri); a value
            // outside 0–7 throws IndexOutOfBoundsException.
            findViewById<TextView>(R.id.time_zhouqi_text).text = cycleLabels[bean.repeat_cycle]
        }
    }

    override fun showError(errorMsg: String, code: Int) {
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this@TimedReminderActivity)
        errorPrompt.prompt(code, errorMsg)
    }

    override fun showTimePageSaved(msg: String) {

    }

    private fun showTimePicker(clickView: ViewGroup) {
        // The picker is anchored to the given row. A selection replaces the time text, which
        // onDestroy reads back as the time to save.
        timePicker = TimePicker(this, clickView, booleanArrayOf(false, false, false, true, false, false))
        timePicker?.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
            override fun timeSelect(date: Date) {
                findViewById<TextView>(R.id.time_remind_tv).text = DateBeanHelper.formatHourMinute(date)
            }
        })
        timePicker?.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.time_back_iv -> {
                finish()
            }
            R.id.time_zhouqi_lr -> {
                // The popup shows at the bottom of the window, and the anchor view only supplies
                // the window token.
                cyclePopup!!.showAtLocation(findViewById<TextView>(R.id.time_zhouqi_text), Gravity.BOTTOM, 0, 0)
            }
            R.id.time_remind_tv -> {
                showTimePicker(findViewById<RelativeLayout>(R.id.time_remind_rl))
            }
        }
    }

    /**
     * The order of the adds fixes which label each repeat_cycle value gets. Calling clear() first
     * stops a repeated call from adding a second copy of the eight labels.
     */
    private fun fillCycleLabels() {
        cycleLabels.clear()
        cycleLabels.add(resources.getString(R.string.mine_timepage_qiyong))
        cycleLabels.add(resources.getString(R.string.mine_timepage_dante))
        cycleLabels.add(resources.getString(R.string.mine_timepage_meiri))
        cycleLabels.add(resources.getString(R.string.mine_timepage_mrzh))
        cycleLabels.add(resources.getString(R.string.mine_timepage_hebei))
        cycleLabels.add(resources.getString(R.string.mine_timepage_sizhou))
        cycleLabels.add(resources.getString(R.string.mine_timepage_xingcicn))
        cycleLabels.add(resources.getString(R.string.mine_timepage_yuegr))
    }

    override fun initData() {
        fillCycleLabels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets dark status-bar icons with automatic dark-mode adjustment; none of it applies until
        // init() is called.
        val immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.3f)
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached first: the save below still goes, but its reply no longer calls this closed screen.
        presenter.detachView()
        if (remindEnabled){
            // The key is the current hour key with the displayed time text appended. The !! throws
            // if the parse returns null. The two branches differ only in the status sent: 1 for
            // enabled, 2 for disabled.
            presenter.saveTimePage(DateBeanHelper.parseHourKeyToTimestamp("${DateBeanHelper.getCurrentHourKey()}${findViewById<TextView>(R.id.time_remind_tv).text}")!!.toLong(),reminderId,repeatCycle,1)
        } else {
            presenter.saveTimePage(DateBeanHelper.parseHourKeyToTimestamp("${DateBeanHelper.getCurrentHourKey()}${findViewById<TextView>(R.id.time_remind_tv).text}")!!.toLong(),reminderId,repeatCycle,2)
        }
    }
}
