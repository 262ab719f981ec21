package com.xz.sakupedia.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.xz.sakupedia.R
import java.util.Calendar
import java.util.Date

/**
 * A date/time picker laid over parent. fields switches the wheels for year, month, day, hour,
 * minute and second; the date handed to timeSelect keeps the start date's value in every field
 * that has no wheel. Each show starts at now, or at the last chosen date once setSelected(true).
 */
open class TimePicker(activity: Activity, private val parent: ViewGroup, private val fields: BooleanArray) {

    fun interface OnTimeSelectListener {
        fun timeSelect(date: Date)
    }

    private val calendarFields = intArrayOf(
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    )
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.view_time_picker, parent, false)
    private val pickers = intArrayOf(
        R.id.picker_year, R.id.picker_month, R.id.picker_day, R.id.picker_hour, R.id.picker_minute, R.id.picker_second
    ).map { view.findViewById<NumberPicker>(it) }
    private val calendar = Calendar.getInstance()
    private var chosen = Date()
    private var listener: OnTimeSelectListener? = null
    private var selected = false

    init {
        pickers.forEachIndexed { i, picker -> picker.visibility = if (fields[i]) View.VISIBLE else View.GONE }
        pickers[0].minValue = 1900
        pickers[0].maxValue = 2100
        pickers[1].minValue = 1
        pickers[1].maxValue = 12
        pickers[2].minValue = 1
        pickers[3].maxValue = 23
        pickers[4].maxValue = 59
        pickers[5].maxValue = 59
        pickers[0].setOnValueChangedListener { _, _, _ -> fitDays() }
        pickers[1].setOnValueChangedListener { _, _, _ -> fitDays() }
        // The panel itself is clickable, so only a tap beside it closes the picker.
        view.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.picker_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.picker_confirm).setOnClickListener {
            val day = if (fields[2]) pickers[2].value else calendar.get(Calendar.DAY_OF_MONTH)
            // Day 1 while year and month change, so 31 January moved to February stays in February.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            for (i in calendarFields.indices) {
                if (fields[i] && i != 2) calendar.set(calendarFields[i], pickers[i].value - if (i == 1) 1 else 0)
            }
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            chosen = calendar.time
            dismiss()
            listener?.timeSelect(chosen)
        }
    }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener) {
        this.listener = listener
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun show() {
        calendar.time = if (selected) chosen else Date()
        pickers.forEachIndexed { i, picker ->
            if (i == 2) fitDays()
            picker.value = calendar.get(calendarFields[i]) + if (i == 1) 1 else 0
        }
        if (view.parent == null) parent.addView(view)
    }

    private fun dismiss() {
        parent.removeView(view)
    }

    private fun fitDays() {
        val month = Calendar.getInstance()
        month.clear()
        month.set(pickers[0].value, pickers[1].value - 1, 1)
        pickers[2].maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
