/*
 * View contract for a keypad: three callbacks, each of which takes its content as a String.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 键盘 View
 */
interface KeypadView : IBaseLoading {

    fun onAmountEntered(content: String)

    fun setContent(content: String)

    fun setShowContent(content: String)
}
