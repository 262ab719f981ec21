/*
 * Presenter contract for time pages: save one reminder's time, id, cycle and status, or load the
 * records.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 时间分页 Presenter
 */
interface TimePagePresenter : IPresenter<TimePageView> {
    fun saveTimePage(reminderTime: Long, reminderId: Int, repeatCycle: Int, status: Int)
    fun loadTimeRecords()
}
