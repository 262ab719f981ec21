package com.xz.sakupedia.utils

import android.content.Context

object VibrateUtils {
    fun vibrate(context: Context, duration: Long) = PermissionHelper2.vibrate2(context, duration)
}
