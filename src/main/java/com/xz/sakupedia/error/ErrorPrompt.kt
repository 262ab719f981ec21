/*
 * Reacts to an error code with UI feedback: a login dialog for 503, a no-network status plus a
 * toast for network or unknown codes, and a toast alone otherwise. The dialog is built once per
 * instance by createDialog and then reused, so createDialog must run before prompt for a 503 to
 * show anything. createDialog and both prompt calls return the same instance so calls can be
 * chained. A ClickListener set through setListener hears which dialog button was pressed.
 */
package com.xz.sakupedia.error

import android.app.Activity
import android.content.DialogInterface
import com.xz.sakupedia.R
import com.xz.sakupedia.customs.StatusHintView
import com.xz.sakupedia.customs.dialog.DialogView
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.SharedPrefsHelper
import com.xz.sakupedia.utils.ToastUtils

class ErrorPrompt {
    /**
     * The code that triggers the login dialog instead of a toast.
     */
    val promptCode = 503

    private var dialog: DialogView? = null

    private fun handle(code: Int, msg: String, view: StatusHintView?) {

        // The shared-prefs flag is set to false only when a dialog built for a live activity is
        // shown, and both buttons and the dismiss listener set it back to true, so repeated 503s
        // show at most one dialog at a time.
        if (code == promptCode) {
            // A null dialog or a finishing activity skips the dialog, so a 503 then gives no
            // feedback at all.
            if (dialog?.getActivity()?.isFinishing == false
                && SharedPrefsHelper.getBoolean(SharedPrefsHelper.isShowLoginKey, true)) {
                SharedPrefsHelper.put(SharedPrefsHelper.isShowLoginKey, false)
                dialog?.show()
            }
        } else if (code == ErrorCode.ERROR_NETWORK) {
            // view may be null, as with the two-argument prompt; then only the toast appears.
            view?.setStatusShow(StatusHintView.NO_NET_STATUS)
            ToastUtils.showToast(msg)
        } else if (code == ErrorCode.ERROR_UNKNOWN) {
            view?.setStatusShow(StatusHintView.NO_NET_STATUS)
            ToastUtils.showToast(msg)
        } else {
            ToastUtils.showToast(msg)
        }

    }

    fun createDialog(activity: Activity?): ErrorPrompt {

        // Later calls keep the first dialog, even when they are given another activity.
        if (dialog == null) {
            dialog = DialogView(activity)

            // With a null activity the dialog is still created, but it gets no text, no button
            // handlers and no dismiss listener.
            if (activity != null) {

                dialog?.setContent(activity.resources.getString(R.string.login_out), activity.resources.getString(R.string.relogin)
                    , activity.resources.getString(R.string.cencel), activity.resources.getString(R.string.login))

                dialog?.setOnClickLisenter(object : DialogView.IOnClickLisenter {

                    override fun onLeftClick() {

                        SharedPrefsHelper.put(SharedPrefsHelper.isShowLoginKey, true)
                        dialog?.dismiss()

                        if (listener != null)
                            listener!!.onCancelClick()

                    }

                    override fun onRightClick() {

                        SharedPrefsHelper.put(SharedPrefsHelper.isShowLoginKey, true)
                        PageNavigator.openLogin(activity)
                        dialog?.dismiss()

                        if (listener != null)
                            listener!!.onLoginClick()
                    }

                })

                dialog?.setDismissListener(DismissListener)
            }
        }

        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun prompt(code: Int, msg: String): ErrorPrompt {
        handle(code, msg, null)
        return this
    }

    fun prompt(code: Int, msg: String, view: StatusHintView?): ErrorPrompt {
        handle(code, msg, view)
        return this
    }

    var listener: ClickListener? = null
        private set

    fun setListener(linstener: ClickListener) {
        listener = linstener
    }

    interface ClickListener {
        fun onCancelClick()
        fun onLoginClick()
    }

    /**
     * Resets the flag on any dismissal, including ones not made through the buttons, so the next
     * 503 can show the dialog again.
     */
    private object DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            SharedPrefsHelper.put(SharedPrefsHelper.isShowLoginKey, true)
        }
    }
}
