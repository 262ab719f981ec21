/*
 * Builds a loading dialog with no title from the loading_ui layout; the caller shows and dismisses
 * it.
 */
package com.xz.sakupedia.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.xz.sakupedia.R

class LoadingDialogBuilder(private val context: Context) {

    /**
     * The loading_ui dialog that BaseActivity.initLoading builds, without its animations.
     */
    fun create(): Dialog {
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.loading_ui)
        // A tap outside does not close it, but the back key can still cancel it because cancelable
        // is left at its default.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
