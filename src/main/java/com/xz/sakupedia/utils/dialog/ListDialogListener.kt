/*
 * Callbacks that ListDialog fires after closing, for a tapped row or a cancel.
 */
package com.xz.sakupedia.utils.dialog

import android.app.Dialog

interface ListDialogListener {
    fun onItemSelected(dialog: Dialog?, position: Int, item: String?)
    fun onCancel(dialog: Dialog?)
}
