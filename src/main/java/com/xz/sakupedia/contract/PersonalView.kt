package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.PersonalBean

/**
 * @Description 用户界面 View
 */
interface PersonalView : IBaseLoading {

    fun showPersonal(personal: PersonalBean)

    /**
     * step is a raw Int; this contract does not fix its meaning.
     */
    fun onBillsUploaded(step: Int)

    fun onLogout()

    fun clearCache()

    fun refreshPersonal()

    fun showError(msg: String, errorCode: Int)
}
