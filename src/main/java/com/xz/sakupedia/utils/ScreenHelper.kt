package com.xz.sakupedia.utils

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar set-up every screen runs after super.onCreate: dark icons, auto dark mode.
 */
object ScreenHelper {
    val instance get() = this

    fun setupScreen(activity: Activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }

    fun adaptScreen(activity: Activity) = setupScreen(activity)

    object ScreenHelperHolder {
        fun adapt(activity: Activity) = setupScreen(activity)
    }
}
