/*
 * Lists the user's memos, loading them through the presenter each time the screen resumes and on
 * pull-to-refresh. An empty-state image shows when the returned list is empty. The presenter
 * answers through showMemo or showError; it is attached in initView and detached in onDestroy. The
 * add button opens memo creation, and coming back from it triggers onResume and a fresh load.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.MemoAdapter
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.MemoView
import com.xz.sakupedia.presenter.MemoPresenter
import com.xz.sakupedia.mvp.model.bean.MemoBean
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.utils.PageNavigator

class MemorandumActivity : BaseActivity(), View.OnClickListener, MemoView {

    private val presenter: MemoPresenter by lazy { MemoPresenter() }
    /**
     * Must be assigned before the adapter is first used, because the lazy adapter reads it when it
     * is created.
     */
    lateinit var list_bean: ArrayList<MemoBean.MemoList>

    private val adapter: MemoAdapter by lazy {
        MemoAdapter(this, list_bean, R.layout.item_memo)
    }

    override fun getLayoutId(): Int = R.layout.activity_memorandum

    override fun dismissLoading() {
        dLoading()
    }

    override fun initData() {}

    override fun initView() {
        presenter.attachView(this)
        val layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.memorandum_Xrv).setLayoutManager(layoutManager)
        // Has to come before setAdapter below, since reversing the two would read the lateinit
        // list before assignment and throw UninitializedPropertyAccessException.
        list_bean = ArrayList()
        findViewById<XRecyclerView>(R.id.memorandum_Xrv).setAdapter(adapter)
    }

    override fun loadData() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_memor -> PageNavigator.openCreatMemor(this)
            R.id.memorandum_rl_back_iv -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display and after returning from memo creation, so new memos appear
        // without a manual refresh.
        presenter.loadMemos()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.memorandum_rl_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.add_memor).setOnClickListener(this)

        findViewById<XRecyclerView>(R.id.memorandum_Xrv).setLoadingListener(object : XRecyclerView.LoadingListener {

            override fun onRefresh() {
                presenter.loadMemos()
            }

            override fun onLoadMore() {
                // There is no paging, so load-more finishes at once.
                findViewById<XRecyclerView>(R.id.memorandum_Xrv).loadMoreComplete()
            }
        })
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        val dialog = ErrorPrompt()
        dialog.createDialog(this)
        dialog.prompt(errorCode, errorMsg)
    }

    override fun showLoading() {
        sLoading()
    }

    override fun showMemo(mMemoBean: MemoBean?) {
        // Stops the refresh header whether the load came from onRefresh or from onResume.
        findViewById<XRecyclerView>(R.id.memorandum_Xrv).refreshComplete()

        // A null bean throws NullPointerException here. An empty list also clears the rows, so a
        // deleted last memo goes away, and shows memo_nodata.
        adapter.updateData(mMemoBean!!.list)
        if (mMemoBean.list.isNotEmpty()) {
            findViewById<ImageView>(R.id.memo_nodata).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.memo_nodata).visibility = View.VISIBLE
        }
    }
}
