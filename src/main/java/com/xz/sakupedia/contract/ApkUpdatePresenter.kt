/*
 * Declares the update operations for a presenter bound to ApkUpdateView: check for an update,
 * download from a domain and URL, then install through an Activity.
 */
package com.xz.sakupedia.contract

import android.app.Activity
import com.xz.sakupedia.base.IPresenter

/**
 * @Description APK更新 Presenter
 */
interface ApkUpdatePresenter : IPresenter<ApkUpdateView> {
    fun checkUpdate()
    fun downloadApk(mDomain: String, mDownload_url: String)
    fun installApk(activity: Activity)
}
