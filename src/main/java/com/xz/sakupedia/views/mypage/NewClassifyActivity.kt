/*
 * Shows a form for creating or editing a category: the "status_style" extra picks the title, the
 * presenter is asked for icon ids, and those ids fill a four-column grid through showIconIds.
 * Tapping a grid icon stores its id in iconIndex and previews it. The finish button sends the
 * name, the chosen icon and statusStyle to the presenter. onCategoryAdded shows the returned
 * message and closes the screen. The presenter is attached in initView and detached in onDestroy,
 * and all results come back through the IdListView callbacks.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.classify.ClassifyAdapter
import com.xz.sakupedia.contract.IdListView
import com.xz.sakupedia.presenter.CategoryPresenter
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.ScreenHelper
import com.xz.sakupedia.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_classify.*

class NewClassifyActivity : BaseActivity(), IdListView, View.OnClickListener {

    private val presenter by lazy {
        CategoryPresenter()
    }

    private var adapter: ClassifyAdapter? = null
    // 1 selects the new-category title and 2 the edit title; any other value leaves the layout's
    // title. The value is also sent with addCategory.
    private var statusStyle = 1
    // Selected icon id. It starts at 30, which initView previews, and is replaced on each grid tap
    // before being submitted.
    private var iconIndex = 30

    override fun getLayoutId() = R.layout.activity_classify

    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
    }

    override fun initData() {
        // When the extra is absent, the default of 1 gives the new-category title.
        statusStyle = intent.getIntExtra("status_style", 1)
        presenter.loadIconIds()
        when (statusStyle) {
            1 -> {
                title_new_classify.text = getString(R.string.new_classify)
            }
            2 -> {
                title_new_classify.text = getString(R.string.edit_classify)
            }
        }
    }

    override fun showIconIds(list: List<Int>) {
        // The cast requires the presenter to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        adapter = ClassifyAdapter(list as ArrayList<Int>, this)
        new_classify_list.layoutManager = GridLayoutManager(this, 4)
        new_classify_list.adapter = adapter
    }

    override fun loadData() {

    }

    override fun setListener() {
        // adapter stays null until showIconIds runs. While it is null, the grid click listener is
        // skipped without error.
        adapter?.setOnItemClickListener(object : ClassifyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, iconId: Int) {
                AppUtils.hideKeyboard(classify_add)
                iconIndex = iconId
                // getPrimaryId returns a nullable value; an icon id with no mapping throws a
                // NullPointerException at the !!.
                new_classify_icon.setImageResource(DrawableIdMap.getPrimaryId(iconId)!!)
            }

        })

        new_classify_back_iv.setOnClickListener(this)
        new_classify_finish.setOnClickListener(this)
    }

    override fun initView() {
        presenter.attachView(this)
        classify_page.visibility = View.GONE
        // Previews the default icon before the user picks one, and has the same non-null
        // requirement as the grid tap.
        new_classify_icon.setImageResource(DrawableIdMap.getPrimaryId(iconIndex)!!)
    }

    override fun onCategoryAdded(msg: String) {
        ToastUtils.showToast(msg)
        finish()
    }

    private fun submitClassify(){
        // Empty or whitespace-only names show a toast and send nothing; a valid name is submitted
        // untrimmed.
        if (classify_add.text.toString().trim().isNotEmpty()){
            presenter.addCategory(4,0,iconIndex,"",statusStyle,classify_add.text.toString())
            // The field is cleared as soon as the request is sent; success or failure arrives
            // later through onCategoryAdded or showError.
            classify_add?.setText(null)
        }else{
            ToastUtils.showToast(resources.getString(R.string.please_class_name))
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.new_classify_finish -> {
                submitClassify()
            }
            R.id.new_classify_back_iv -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setupScreen(this)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.3f).autoDarkModeEnable(true).init()
    }

    // Android calls this overload only for activities declared with a persistable mode; it repeats
    // the status bar setup without ScreenHelper.
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        var mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0.3f)
        mImmersionBar
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
