package com.xz.sakupedia.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup

/**
 * Keeps the content above the soft keyboard on screens where the window does not resize for it
 * (full-screen status bar set-up): while the keyboard covers more than a quarter of the screen,
 * the content's height is cut to the visible part.
 */
object SoftKeyboardResizer {
    fun attach(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val params = content.layoutParams
        var previousHeight = 0
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val visibleHeight = visible.bottom - visible.top
            if (visibleHeight != previousHeight) {
                val fullHeight = content.rootView.height
                params.height = if (fullHeight - visibleHeight > fullHeight / 4) visibleHeight else ViewGroup.LayoutParams.MATCH_PARENT
                content.requestLayout()
                previousHeight = visibleHeight
            }
        }
    }
}
