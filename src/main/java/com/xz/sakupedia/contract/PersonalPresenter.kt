/*
 * Presenter contract for the personal screen: one load call and four calls that each take a
 * json_string argument, two of them for bills in numbered steps.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 用户界面 Presenter
 */
interface PersonalPresenter : IPresenter<PersonalView> {
    fun uploadBillsStepOne(json_string: String)
    fun loadPersonalInfo()
    fun uploadBudgets(json_string: String)
    fun uploadBillsStepTwo(json_string: String)
    fun uploadBudgetsAndLogout(json_string: String)
}
