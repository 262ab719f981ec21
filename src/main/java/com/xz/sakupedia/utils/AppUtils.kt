package com.xz.sakupedia.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object AppUtils {
    /**
     * Opens this app's page in the store app.
     */
    fun openAppStore(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
