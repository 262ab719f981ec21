/*
 * View contract for time pages: a message after saving, the loaded TimePageBean, or an error
 * message and code.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.TimePageBean

/**
 * @Description 时间分页 View
 */
interface TimePageView : IBaseLoading {

    fun showTimePageSaved(msg: String)

    fun showTimePage(timePageBean: TimePageBean)

    fun showError(msg: String, errorCode: Int)
}
