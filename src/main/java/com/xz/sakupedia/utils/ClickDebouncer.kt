/*
 * Shared debouncer: a click passes only if at least 1500 ms have elapsed since the previous check.
 */
package com.xz.sakupedia.utils

/**
 * 防抖策略
 */
object ClickDebouncer {
    // 默认防抖间隔，单位为毫秒
    private val debounceIntervalMs = 1500
    private var lastClickTime: Long = 0

    fun isDebounceElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isElapsed = currentTime - lastClickTime >= debounceIntervalMs
        // The time is stored even for rejected clicks, so steady rapid taps keep extending the
        // lockout; with taps at 0, 1000 and 2000 ms, only the first passes.
        lastClickTime = currentTime
        return isElapsed
    }
}
