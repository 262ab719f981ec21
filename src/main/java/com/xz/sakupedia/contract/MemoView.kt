package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IBaseLoading
import com.xz.sakupedia.mvp.model.bean.MemoBean

/**
 * @Description 备注 View
 */
interface MemoView : IBaseLoading {

    /**
     * msg may be null, so implementations must supply their own fallback text.
     */
    fun showMemo(memo: MemoBean)

    fun showError(msg: String?, errorCode: Int)
}
