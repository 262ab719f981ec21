/*
 * Presenter for KeypadView with a single setContent call taking a string.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 键盘 Presenter
 */
interface KeypadPresenter : IPresenter<KeypadView> {
    fun setContent(content: String)
}
