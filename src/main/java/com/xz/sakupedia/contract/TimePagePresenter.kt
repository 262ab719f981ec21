package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 时间分页 Presenter
 */
interface TimePagePresenter : IPresenter<TimePageView> {
    fun loadTimePage(timestamp: Long, year: Int, month: Int, day: Int)
    fun loadTimeRecords()
}
