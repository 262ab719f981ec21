package com.xz.sakupedia.utils

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation

object DisplayUtils {
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The view's top-left corner on screen as [x, y]; [0, 0] for a null view.
     */
    fun getLocation(view: View?): IntArray {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        return location
    }

    /**
     * Fades the view in once, to draw the eye to it.
     */
    fun flash(view: View) {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 300
        view.startAnimation(animation)
    }
}
