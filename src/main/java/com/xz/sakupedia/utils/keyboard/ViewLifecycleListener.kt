package com.xz.sakupedia.utils.keyboard

interface ViewLifecycleListener {
    /**
     * keyboardHeight is 0 or less while no soft keyboard is shown.
     */
    fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int)
}
