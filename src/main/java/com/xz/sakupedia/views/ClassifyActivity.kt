/*
 * Manages the user's expense and income categories on one screen. The presenter loads a
 * ClassifyBean, and showClassify hands either its pay lists or its income lists to
 * ClassifyAdapter, depending on statusStyle: 1 for expense, 2 for income. Category taps, the add
 * dialog, tab switches and destroy all go back through the presenter. Each sets requestType first,
 * so that onCategorySaved knows whether to add, remove or only refresh. The drag list asks the
 * adapter whether two positions may swap, and the adapter's order is sent as JSON when a tab is
 * switched or the activity is destroyed.
 */
package com.xz.sakupedia.views

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.forward.androids.utils.ViewUtil
import cn.forward.androids.views.DragListView

import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.ClassifyAdapter
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.contract.ClassifyView
import com.xz.sakupedia.presenter.ClassifyPresenter
import com.xz.sakupedia.customs.dialog.DialogAddView
import com.xz.sakupedia.error.ErrorPrompt
import com.xz.sakupedia.mvp.model.bean.ClassifyBean
import com.xz.sakupedia.mvp.model.bean.SortListBean
import com.xz.sakupedia.utils.AppLog
import com.xz.sakupedia.utils.ClickDebouncer
import com.xz.sakupedia.utils.DateBeanHelper
import com.xz.sakupedia.utils.JsonUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_classify.*

class ClassifyActivity : BaseActivity(), ClassifyView, View.OnClickListener {
    // Current tab: 1 for expense, 2 for income. It is read from the launching intent, and is 0
    // when that extra is absent.
    var statusStyle :Int = 0
    // Last tapped category, kept until onCategorySaved adds or removes it in the adapter.
    var selectedCategory: ClassifyBean.PayCategory.OnselfMore? = null
    // Both lists are passed to the adapter when it is first built, and showClassify refills them
    // through setCategories.
    var onselfList: ArrayList<ClassifyBean.PayCategory.OnselfMore> = ArrayList()
    var moreList: ArrayList<ClassifyBean.PayCategory.OnselfMore> = ArrayList()
    // Built lazily on first access, from showClassify or from the drag callbacks.
    private val adapter : ClassifyAdapter by lazy { ClassifyAdapter(this,onselfList, moreList, CategoryClickListener())}
    private val presenter : ClassifyPresenter by lazy { ClassifyPresenter() }
    private var addDialog: DialogAddView?=null
    private var nameEditText: EditText?=null
    private var cancelBtn : TextView?=null
    private var confirmBtn :  TextView?=null
    // Snapshot of the adapter's order from the last submit or destroy save; category taps send it
    // as JSON, so before any submit it is an empty list.
    var sortList : ArrayList<SortListBean> = ArrayList()
        private set
    // Must be set before each presenter call. onCategorySaved adds the category for 1, removes it
    // for 2, and only refreshes for 3 (order saved) or 4 (new name).
    var requestType = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_classify
    }

    override fun initView() {
        // Attached before loadData runs, so presenter replies can reach this view.
        presenter.attachView(this)
        new_classify_page.visibility = View.GONE
        addDialog= DialogAddView(this,R.layout.dialog_add)
        nameEditText = addDialog?.getView(R.id.tv_name_value) as EditText
        cancelBtn = addDialog?.getView(R.id.tv_cancel) as TextView
        confirmBtn = addDialog?.getView(R.id.tv_confirm) as TextView
        // With no extra, statusStyle stays 0, and showClassify then fills neither list.
        statusStyle = this.intent.getIntExtra("statusStyle",0)

    }

    override fun initData() {

    }

    override fun loadData() {
        // Also runs from onResume, so the categories reload each time the screen returns to the
        // front.
        presenter.loadClassify()
    }

    override fun setListener() {
        expend_tv.setOnClickListener(this)
        income_tv.setOnClickListener(this)
        class_back_iv.setOnClickListener(this)
        add_class.setOnClickListener(this)
        cancelBtn?.setOnClickListener {
            addDialog?.dismiss()
        }
        nameEditText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Replaces the typed name with its filtered form when they differ
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val nameCheck = DateBeanHelper.removeSpecialChars(nameEditText!!.text.toString())
                // setText below fires onTextChanged again, but the second pass finds the text
                // already filtered, so the replacement stops after one round.
                if (nameEditText!!.text.toString() != nameCheck){
                    nameEditText!!.setText(nameCheck)
                }

            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        confirmBtn?.setOnClickListener {
            // An empty name only shows a toast and keeps the dialog open.
            if (nameEditText?.text.toString().isNotEmpty()){
                requestType = 4
                // A new name carries no ids or order JSON, and is filed under the tab that is
                // currently shown.
                presenter.saveCategory(4,0,0,"",statusStyle,nameEditText?.text.toString())
                // Clears the field so the dialog opens blank next time.
                nameEditText?.setText(null)
                addDialog?.dismiss()
            } else {
                ToastUtils.showToast(this.resources.getString(R.string.please_class_name))
            }
        }
         // Drag callbacks for draglist_class. beforeDrawingCache marks the start of a drag,
         // afterDrawingCache its end, and canExchange decides whether a move is allowed.
         draglist_class.setDragItemListener(object:DragListView.DragItemListener{
            // Holds the row's selection state from before the drag, so afterDrawingCache can
            // restore it.
            private var wasSelected : Boolean = false
            // Returns true only while dl_plugin_move is visible and the point, offset by the x and
            // y of dragView, falls inside that view's hit rect.
            override fun canDrag(dragView: View, x: Int, y: Int): Boolean {
                if (dl_plugin_move != null && dl_plugin_move.visibility == View.VISIBLE) {
                    val left = x - ViewUtil.getX(dragView)
                    val top = y - ViewUtil.getY(dragView)
                     dl_plugin_move.getHitRect(rect )
                     return rect .contains(left.toFloat().toInt(), top.toFloat().toInt())
                }
                return false
            }

            override fun beforeDrawingCache(dragView: View) {
                // The row is forced selected while its drag image is captured, then put back
                // afterwards.
                wasSelected = dragView.isSelected()
                dragView.setSelected(true)
                dl_plugin_move?.setSelected(true)
            }
             // Reused by every canDrag call instead of allocating a Rect on each touch.
             private val rect =  Rect()
            override fun afterDrawingCache(dragView: View, bitmap: Bitmap): Bitmap {
                dragView.setSelected(wasSelected)
                dl_plugin_move?.setSelected(false)

                return bitmap
            }

            override fun canExchange(from: Int, to: Int): Boolean {
                // The adapter decides which positions may swap.
                return adapter.canMove(from,to)

            }

        })
    }


    override fun onClick(v: View?) {
        when(v?.id){
            //收入分类
            R.id.income_tv->{
                // Highlights the income tab by swapping the underline and text colors.
                expend_line.setBackgroundColor(resources.getColor(R.color.color_200))
                income_line.setBackgroundColor(resources.getColor(R.color.color_100))
                expend_tv.setTextColor(resources.getColor(R.color.black))
                income_tv.setTextColor(resources.getColor(R.color.color_100))
                statusStyle = 2
                // Switches the data to income and submits the order with type 1, the expense style
                // of the tab being left.
                presenter.loadClassify()
                submitSortList(1)

            }
            //支出分类
            R.id.expend_tv->{
                expend_line.setBackgroundColor(resources.getColor(R.color.color_100))
                income_line.setBackgroundColor(resources.getColor(R.color.color_200))
                expend_tv.setTextColor(resources.getColor(R.color.color_100))
                income_tv.setTextColor(resources.getColor(R.color.black))
                statusStyle = 1
                presenter.loadClassify()
                // Mirror of the income case: loads expense data and submits the order with type 2.
                submitSortList(2)

            }
            R.id.class_back_iv->{
                finish()
            }
            R.id.add_class->{
                // Debounces repeated taps, so a quick double tap opens the new-category page once.
                if (ClickDebouncer.isDebounceElapsed()) {
                    PageNavigator.openNewClassify(this, statusStyle)//1:支出， 2:收入
                }
            }

        }
    }
    private fun submitSortList(type:Int){
        // Takes a fresh order from the adapter and keeps it in sortList for later category
        // requests.
        sortList = adapter.sortListData()
        JsonUtils.toJson(sortList)
        requestType = 3
        // requestType 3 makes onCategorySaved only refresh.
        presenter.saveCategory(3,0,0, JsonUtils.toJson(sortList),type,"")

    }
    private fun saveSortListOnDestroy(type:Int){
        // Same snapshot as submitSortList, but sent through updateCategory, whose reply only
        // reaches onCategoryUpdated.
        sortList = adapter.sortListData()
        JsonUtils.toJson(sortList)
        requestType = 3
        presenter.updateCategory(3,0,0, JsonUtils.toJson(sortList),type,"")

    }


    override fun onCategorySaved(msg:String) {
        // requestType is read when the reply arrives, so it reflects whichever request set it
        // last.
        if (requestType == 1){
            adapter.addCategory(selectedCategory)
        } else if (requestType == 2){
             adapter.removeCategory(selectedCategory)
        }
        presenter.refreshClassify()
    }

    override fun showClassify(classifyBean: ClassifyBean) {
        // Any other statusStyle leaves the lists untouched, yet still assigns the adapter below.
        if (statusStyle == 1){
            expend_line.setBackgroundColor(resources.getColor(R.color.color_100))
            income_line.setBackgroundColor(resources.getColor(R.color.color_200))
            expend_tv.setTextColor(resources.getColor(R.color.color_100))
            income_tv.setTextColor(resources.getColor(R.color.black))
            // Expense tab shows the pay category lists.
            adapter.setCategories(classifyBean.payCategory.onself,classifyBean.payCategory.more)
        } else if (statusStyle == 2){
            expend_line.setBackgroundColor(resources.getColor(R.color.color_200))
            income_line.setBackgroundColor(resources.getColor(R.color.color_100))
            expend_tv.setTextColor(resources.getColor(R.color.black))
            income_tv.setTextColor(resources.getColor(R.color.color_100))
            // Income tab shows the income category lists.
            adapter.setCategories(classifyBean.incomeCategory.onself,classifyBean.incomeCategory.more)

        }
        // The adapter is assigned on every load, not only the first.
        draglist_class.adapter = adapter
    }

    override fun onCategoryUpdated(msg: String) {
        // Replies to the destroy-time order save are only logged.
        AppLog.logInfo("------------>"+msg)
    }

    override fun showError(errorMsg: String, code: Int) {
        ToastUtils.showToast(errorMsg)
        val errorPrompt = ErrorPrompt()
        errorPrompt.createDialog(this)
        // Besides the toast, an error prompt tied to status_hint_view is shown with the error
        // code.
        errorPrompt.prompt(code, errorMsg,status_hint_view)
    }


    override fun showLoading() {
        sLoading()
    }

    override fun dismissLoading() {
        dLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar icons turn dark, with a 0.3 alpha value passed alongside, and dark mode is
        // switched automatically.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.3f)
            .autoDarkModeEnable(true).init()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The order of the tab that is current at destroy is saved, with statusStyle as the type.
        this.saveSortListOnDestroy(statusStyle)
    }

    override fun onResume() {
        super.onResume()
        // Reloads categories whenever the activity resumes, for example after returning from the
        // new-category page.
        this.loadData()
    }
    inner class CategoryClickListener : View.OnClickListener{

        override fun onClick(v: View) {
            // The clicked view's tag carries its category.
            val bean = v.tag as ClassifyBean.PayCategory.OnselfMore
            if (bean != null) {
                // A category for which isOnselfCategory is true is sent with request 1; any other
                // is sent with request 2.
                if (adapter.isOnselfCategory(bean)) {
                    selectedCategory = bean
                    requestType = 1
                    // Sends the category's id, image and name with the latest order JSON, using
                    // the category's own type rather than statusStyle.
                    presenter.saveCategory(1,bean.category_id,bean.image_id,JsonUtils.toJson(sortList),bean.type,bean.category_name)

                } else {
                    requestType = 2
                     selectedCategory = bean
                    presenter.saveCategory(2,bean.category_id,bean.image_id,JsonUtils.toJson(sortList),bean.type,bean.category_name)
                }
            }
        }
    }

}
