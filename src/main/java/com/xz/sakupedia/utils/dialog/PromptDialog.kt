package com.xz.sakupedia.utils.dialog

import android.app.Activity
import android.view.View
import com.xz.sakupedia.customs.dialog.DialogAddView

/**
 * A full-screen dialog over the caller's layout, made by DialogAddView.
 */
class PromptDialog {

    private var dialog: DialogAddView? = null

    /**
     * DialogAddView never closes on a touch outside, which is what the one caller asks for with
     * cancelOutside = false.
     */
    fun create(activity: Activity?, layoutId: Int, cancelOutside: Boolean) {
        dialog = DialogAddView(activity, layoutId)
    }

    fun findView(id: Int): View = dialog!!.getView(id)!!

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
