package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 分类 Presenter
 */
interface ClassifyPresenter : IPresenter<ClassifyView>
