package com.xz.sakupedia.utils

import android.app.Activity
import android.view.View

object KeyboardUtils {
    fun hideKeyboard(view: View) = PermissionHelper2.hideKeyboard(view.context as? Activity)
}
