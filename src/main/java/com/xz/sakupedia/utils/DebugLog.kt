/*
 * Sends debug-level Logcat messages under a fixed tag while the private enabled flag is true,
 * which it always is.
 */
package com.xz.sakupedia.utils

import android.util.Log

object DebugLog  {
    private val tag: String
        get() = "LOG-->"
    private var enabled: Boolean = true

    fun log(log: String) {
        if (enabled) {
            Log.d(tag, log)
        }
    }
}
