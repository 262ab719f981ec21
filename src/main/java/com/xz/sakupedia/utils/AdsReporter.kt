/*
 * Records an ad click on the server by ad name, discarding both the reply and any error the call
 * emits.
 */
package com.xz.sakupedia.utils

import com.xz.sakupedia.scheduling.SchedulerTransformers
import com.xz.sakupedia.ui.ApiClient

object AdsReporter {
    fun reportAd(adsName: String) {
        ApiClient.apiService
            .recordAdClick(adsName)
            .compose(SchedulerTransformers.createIoToMain())
            .subscribe({ apiResult -> }) { throwable -> }
    }
}
