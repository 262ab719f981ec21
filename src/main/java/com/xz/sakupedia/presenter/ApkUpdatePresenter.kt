/*
 * Drives the app-update flow for an ApkUpdateView. checkUpdate asks UpdateApi for the latest
 * release info and, on a forced upgrade, hands it to the view. downloadApk streams the package
 * through TransferClient into a folder under the app base path, relaying length and progress to
 * the view as it goes. installApk later passes that location to AppUtils. apkFile is the state
 * shared by download and install, so installApk does nothing until downloadApk has set it.
 */
package com.xz.sakupedia.presenter

import android.app.Activity
import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.api.UpdateApi
import com.xz.sakupedia.base.BasePresenter
import com.xz.sakupedia.contract.ApkUpdateView
import com.xz.sakupedia.contract.ApkUpdatePresenter as IApkUpdatePresenter
import com.xz.sakupedia.error.ErrorMessages
import com.xz.sakupedia.transfer.TransferClient
import com.xz.sakupedia.utils.AppUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.InputStream

class ApkUpdatePresenter : BasePresenter<ApkUpdateView>(), IApkUpdatePresenter {

    public override fun checkUpdate() {
        // The disposable is handed to addSubscription on the base presenter. The view is read once
        // into mView so a single callback sees one consistent value.
        val disposable = model.checkUpdate().subscribe({ result ->
            val mView = mRootView
            if (mView != null) {
                if (result.isSuccess) {
                    val updateApkInfoBean = result.data
                    // Only a forced upgrade reaches the view. A successful result with
                    // force_upgrade false shows nothing, and a failed result shows the server's
                    // msg and code.
                    if (updateApkInfoBean.force_upgrade) {
                        mView.setUpdateData(updateApkInfoBean)
                        mView.showUpdate()
                    }
                } else {
                    mView.showError(result.msg, result.code)
                }
            }
        },
                { e -> mRootView?.showError(ErrorMessages.toMessage(e), ErrorMessages.code) })
        addSubscription(disposable)
    }

    override fun downloadApk(mDomain:String,mDownload_url:String) {
        // The callback forwards the total length to setMax and each progress value to downLoading,
        // so the view can draw a bar. Each forward is skipped if the view is gone.
        val client = TransferClient(mDomain, object : com.xz.sakupedia.callback.DataCallback {
            override fun onDownloadError(errorInfo: String) {
                mRootView?.downFail(errorInfo)
            }

            override fun onContentLength(max: Long) {
                mRootView?.setMax(max)
            }

            override fun onBytesRead(progress: Long) {
                mRootView?.downLoading(progress)
            }
        })
        try {
            // apkFile names a sakupedia directory under the base path and is created if missing.
            // installApk later checks and installs this same File.
            apkFile = File(MyApplication.getBasePath() + File.separator + "sakupedia")
            val file = apkFile
            if (file != null) {
                if (!file.exists()) {
                    apkFile?.mkdirs()
                }
                val observer = object : io.reactivex.Observer<InputStream> {
                    override fun onComplete() {
                        mRootView?.downSuccess()
                    }

                    override fun onError(e: Throwable) {
                        mRootView?.downFail((e.message))
                    }

                    // The file is written before onNext; onComplete installs it, once.
                    override fun onNext(t: InputStream) {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }


                }
                // onSubscribe ignores its Disposable, so this download is not tied to the
                // presenter's subscriptions.
                client.downloadFile(mDownload_url, apkFile!!, observer)
            }
        }catch (e:Exception){
            // Any exception while preparing the folder or starting the download is caught here and
            // never reported to the view.
            e.fillInStackTrace()
        }

    }

    /**
     * Nothing happens if downloadApk never ran or the path no longer exists.
     */
    override fun installApk(activity: Activity) {
        val file = apkFile
        if(file != null){
            if(file.exists()){
                AppUtils.checkAndInstallApk(activity,file.absolutePath)
            }
        }
    }

    private var apkFile: File? = null
    /**
     * UpdateApi is built on first use by checkUpdate.
     */
    private val model by lazy<UpdateApi> { UpdateApi() }


}
