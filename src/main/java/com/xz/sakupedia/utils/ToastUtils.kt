/*
 * Shows short toasts on the application context and keeps at most one at a time: each call cancels
 * the previous toast first, so rapid messages replace each other instead of queuing.
 */
package com.xz.sakupedia.utils

import android.widget.Toast
import com.xz.sakupedia.MyApplication

object ToastUtils {
    private var currentToast: Toast? = null
    public fun showToast(msg: String) {
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }
        // An empty message only cancels.
        if (msg.length>0){
            currentToast = Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT)
            currentToast?.show()
        }
    }
    public fun showToast(msgId: Int) {
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }
        currentToast = Toast.makeText(MyApplication.context, msgId!!, Toast.LENGTH_SHORT)
        currentToast?.show()
    }
}
