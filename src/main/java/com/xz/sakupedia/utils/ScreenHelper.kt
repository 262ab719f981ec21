package com.xz.sakupedia.utils

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar set-up every screen runs after super.onCreate: dark icons, auto dark mode.
 */
object ScreenHelper {
    fun setupScreen(activity: Activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }}
