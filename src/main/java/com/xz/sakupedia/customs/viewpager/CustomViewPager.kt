/*
 * A ViewPager whose finger swiping can be switched off. Only the touch handlers are gated, so
 * programmatic page changes still work.
 */
package com.xz.sakupedia.customs.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    // 默认可用滑动
    private var mIsScrollable = true

    /**
     * 是否允许滑动
     * @param isScrollable
     */
    fun setScrollable(isScrollable: Boolean) {
        mIsScrollable = isScrollable
    }

    /**
     * When scrolling is off, returning false lets touches reach the pages instead of being
     * intercepted. An IllegalArgumentException from the base handler is logged and treated as not
     * intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (mIsScrollable) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * When scrolling is off the touch is left unconsumed. A base-class IllegalArgumentException is
     * likewise logged and reported as unhandled.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (mIsScrollable) {
                super.onTouchEvent(ev)
            } else {
                false
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }
    }

}
