package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 用户界面 Presenter
 */
interface PersonalPresenter : IPresenter<PersonalView>
