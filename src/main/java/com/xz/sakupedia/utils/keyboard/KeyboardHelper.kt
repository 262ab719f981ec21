package com.xz.sakupedia.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard as the part of the screen below the window's visible frame and
 * reports each change to the activity set here, when it is a ViewLifecycleListener. No activity
 * (setActivity(null) while paused) means no reports.
 */
class KeyboardHelper(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = activity.window.decorView
    private var current: Activity? = activity
    private var lastHeight = Int.MIN_VALUE

    fun start() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun release() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        current = null
    }

    fun setActivity(activity: Activity?) {
        current = activity
    }

    override fun onGlobalLayout() {
        val listener = current as? ViewLifecycleListener ?: return
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val height = rootView.resources.displayMetrics.heightPixels - frame.bottom
        if (height == lastHeight) return
        lastHeight = height
        listener.onKeyboardHeightChanged(height, rootView.resources.configuration.orientation)
    }
}
