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
        // Errors are swallowed, so the listener is called only on success. data may be null.
        ApiClient.instance.getAdsStatus().compose(SchedulerTransformers.createIoToMain())
            .subscribe(
                { response: BaseResponse<AdsStatusBean> ->
                    adsLitenner.onAdsStatusReceived(
                        response.data
                    )
                }, { throwable: Throwable? -> }
            )
    }

    interface AdsStatusListener {
        fun onAdsStatusReceived(data: AdsStatusBean?)
    }
}
