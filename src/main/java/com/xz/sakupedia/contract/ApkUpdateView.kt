package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.UpdateApkInfoBean

/**
 * @Description apk更新View
 */
interface ApkUpdateView : IBaseLoading {

    /**
     * 显示更新
     */
    fun showUpdate()

    /** 下载进度 */
    fun downLoading(progress: Long)

    /** 下载错误 */
    fun downFail(errorMsg: String?)

    /** 设置更新数据 */
    fun setUpdateData(apkInfo: UpdateApkInfoBean)

    /** 下载完毕*/
    fun downSuccess()

    /** 设置最大值*/
    fun setMax(max: Long)

    /**
     * Separate from downFail, which reports download errors.
     */
    fun showError(msg: String, errorCode: Int)

    fun loadVersion()
}
