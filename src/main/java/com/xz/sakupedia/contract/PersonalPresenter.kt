package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 用户界面 Presenter
 */
interface PersonalPresenter : IPresenter<PersonalView> {
    fun submitUserActionOne(json_string: String)
    fun loadPersonalInfo()
    fun cancelUserAction(json_string: String)
    fun submitUserActionTwo(json_string: String)
    fun cancelUserActionTwo(json_string: String)
}
