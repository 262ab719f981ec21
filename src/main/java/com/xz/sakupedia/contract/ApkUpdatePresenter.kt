package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description APK更新 Presenter
 */
interface ApkUpdatePresenter : IPresenter<ApkUpdateView>
