package com.xz.sakupedia.utils

import android.app.Activity
import android.view.ViewGroup
import java.util.Date

/**
 * The TimePicker under the name UserActivity uses, with a plain function as its listener.
 */
class DatePickerDialog(activity: Activity, parent: ViewGroup, fields: BooleanArray) : TimePicker(activity, parent, fields) {

    fun setOnDateSelectListener(listener: (Date) -> Unit) {
        setOnTimeSelectListener(OnTimeSelectListener { listener(it) })
    }
}
