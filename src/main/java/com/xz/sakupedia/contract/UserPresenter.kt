package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description User Presenter
 */
interface UserPresenter : IPresenter<UserView>
