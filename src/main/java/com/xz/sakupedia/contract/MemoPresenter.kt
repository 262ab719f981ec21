/*
 * Presenter contract, typed to MemoView, with a single call that loads memos.
 */
package com.xz.sakupedia.contract

import com.xz.sakupedia.base.IPresenter

/**
 * @Description 备注 Presenter
 */
interface MemoPresenter : IPresenter<MemoView> {
    fun loadMemos()
}
