/*
 * View contract for memos; showMemo accepts null, so implementations must handle an absent
 * MemoBean.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.MemoBean

/**
 * @Description 备注 View
 */
interface MemoView : IBaseLoading {

    fun showMemo(memo: MemoBean?)

    fun showError(msg: String, errorCode: Int)
}
