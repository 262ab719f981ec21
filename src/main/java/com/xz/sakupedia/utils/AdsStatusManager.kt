package com.xz.sakupedia.utils

import com.xz.sakupedia.mvp.model.bean.AdsStatusBean
import com.xz.sakupedia.mvp.model.bean.base.BaseResponse
import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient

object AdsStatusManager {
    /**
     * Must be assigned before a response arrives. Reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsLitenner: AdsStatusListener
    fun loadAdsStatus() {
        // Errors are swallowed, so the listener is called only on success. A reply without data
        // fails the listener's non-null check and is swallowed too.
        ApiClient.apiService.getAdsConfiguration().compose(SchedulerTransformers.createIoToMain())
            .subscribe(
                { response: BaseResponse<AdsStatusBean> ->
                    adsLitenner.onAdsStatusChanged(
                        response.data
                    )
                }, { throwable: Throwable? -> }
            )
    }

    fun setListener(listener: AdsStatusListener) {
        adsLitenner = listener
    }

    interface AdsStatusListener {
        fun onAdsStatusChanged(adsType: AdsStatusBean)
    }
}
