package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading

/**
 * @Description 设置 View
 */
interface SettingsView : IBaseLoading {

    fun onSettingsSaved()

    /**
     * All three settings values are non-null Strings.
     */
    fun showSettings(appName: String, uploadAddress: String, uploadUrl: String)

    fun onSettingsReset()

    fun hideSettings()

    fun showError(msg: String, errorCode: Int)
}
