package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 设置 Presenter
 */
interface SettingsPresenter : IPresenter<SettingsView>
