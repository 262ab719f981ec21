package com.xz.sakupedia.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.xz.sakupedia.R

/**
 * A list of choices with a closing button under it. A choice or the closing button (also back)
 * closes the dialog and tells the listener.
 */
class ListDialog(private val activity: Activity) {

    private val dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_list, null, false)
    private var listener: ListDialogListener? = null

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setOnCancelListener { listener?.onCancel(dialog) }
        view.findViewById<View>(R.id.tv_dialog_menu_cancel).setOnClickListener { dialog.cancel() }
    }

    /**
     * The title is the text of the closing button.
     */
    fun setTitle(title: String) {
        view.findViewById<TextView>(R.id.tv_dialog_menu_cancel).text = title
    }

    fun setItems(items: ArrayList<String?>) {
        val list = view.findViewById<LinearLayout>(R.id.dialog_menu_list)
        list.removeAllViews()
        items.forEachIndexed { position, item ->
            val row = LayoutInflater.from(activity).inflate(R.layout.item_dialog_list, list, false) as TextView
            row.text = item
            row.setOnClickListener {
                dialog.dismiss()
                listener?.onItemSelected(dialog, position, item)
            }
            list.addView(row)
        }
    }

    fun setListener(listener: ListDialogListener) {
        this.listener = listener
    }

    /**
     * Also stretches the window to the screen width, as a sheet at that edge.
     */
    fun setGravity(gravity: Int): ListDialog? {
        dialog.window?.setGravity(gravity)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setAnimStyle(style: Int): ListDialog? {
        dialog.window?.setWindowAnimations(style)
        return this
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }
}
