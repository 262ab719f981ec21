/*
 * A RelativeLayout that inflates a bottom tab bar with two titled, iconed tabs, a centre button
 * and a pager that cannot be swiped, and keeps tab highlighting in step with the shown page. The
 * init block builds the view and wires listeners. setTitles, setAdapter and setCurrentItem rely on
 * that, and setCurrentItem also needs setTitles first. Tab taps move the pager and recolour the
 * tabs. Page changes notify the OnPageSelectListener and raise the offscreen limit, while the
 * centre button reports onCentreClick. Tab index 0 maps to the title1 views and index 1 to the
 * title3 views.
 */
package com.xz.sakupedia.customs.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.xz.sakupedia.R

class BottomTitleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet)   :
    RelativeLayout(context, attrs), View.OnClickListener,ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    private lateinit var mTitles: Array<String>
    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
     lateinit var mView: View
    /**
     * mTitleViews, mIcons, mSelectIcons and mNormalIcons are parallel lists filled in initView.
     * Entry i of each belongs to tab i, so their lengths and order must match.
     */
    var mTitleViews: ArrayList<TextView> = ArrayList()               //底部标题栏数组
    var mIcons: ArrayList<ImageView> = ArrayList()               //底部标题栏数组
    var mSelectIcons: ArrayList<Int> = ArrayList()               //底部标题栏数组
    var mNormalIcons: ArrayList<Int> = ArrayList()               //底部标题栏数组

    private var mPageListener: OnPageSelectListener? = null

    /**
     * ViewPager 加载缓存的页数
     */
    private var lastCachePosition = 1
    /**
     * 当前选中索引
     */
    private var selectIndex = 0

    fun setTitles(titles: Array<String>) {
        mTitles = titles
        // initTitle hides both tab containers and then reveals one per title. A single title shows
        // only the first tab, and any title past the second is ignored.
        initTitle()
    }

    /**
     * 切换ToolBarItem
     */
    private fun changeColor(i: Int) {

        // Every tab is reset to its normal colour and icon, then only tab i is highlighted, so i
        // must be 0 or 1 to index the parallel lists.
        tvChangeNormal()
        mTitleViews[i].setTextColor(context.resources.getColor(R.color.colorPrimary))
        mIcons[i].setImageResource(mSelectIcons[i])
    }

    /**
     * 隐藏标题
     */
    private fun hiddenLineAndTitle() {
        val title1Container = mView.findViewById<RelativeLayout>(R.id.vp_title1_container)
        title1Container.visibility = View.GONE
        val vp_title3_container = mView.findViewById<RelativeLayout>(R.id.vp_title3_container)
        vp_title3_container.visibility = View.GONE

    }

    /**
     * 初始化ToolBarTitle
     */
    private fun initTitle() {
        hiddenLineAndTitle()
        for ((i, text) in mTitles.withIndex()) {
            when (i) {
                0 -> {
                    val vp_title1 = mView.findViewById<TextView>(R.id.vp_title1)
                    val vp_title1_container =
                        mView.findViewById<RelativeLayout>(R.id.vp_title1_container)
                    setText(vp_title1, text, i, vp_title1_container)
                }
                1->{
                    val vp_title3 = mView.findViewById<TextView>(R.id.vp_title3)
                    val vp_title3_container =
                        mView.findViewById<RelativeLayout>(R.id.vp_title3_container)
                    setText(vp_title3, text,i, vp_title3_container)
                }

            }
        }
    }

    /**
     * 找到组件
     */
    private fun initView() {
        mView = mInflater.inflate(R.layout.bottom_title_viewpager, null, false)

        // With swiping disabled, pages change only through tab taps or setCurrentItem.
        mView.findViewById<CustomViewPager>(R.id.viewpager_top).setScrollable(false)
        mView.findViewById<CustomViewPager>(R.id.viewpager_top)
            .addOnPageChangeListener(this)

        addView(mView)

        // The add order fixes the tab index: title1 and img1 are tab 0, title3 and img3 are tab 1,
        // matching initTitle and onClick.
        mTitleViews.add(mView.findViewById(R.id.vp_title1))
        mTitleViews.add(mView.findViewById(R.id.vp_title3))

        mIcons.add(mView.findViewById(R.id.vp_img1))
        mIcons.add(mView.findViewById(R.id.vp_img3))
        // The selected and normal icon resources follow the same index order as mIcons.
        mSelectIcons.add(R.drawable.icon_no_plus_c)
        mSelectIcons.add(R.drawable.icon_find_c)

        mNormalIcons.add(R.drawable.icon_no_plus)
        mNormalIcons.add(R.drawable.icon_find)
    }

    /**
     * 绑定监听器
     */
    private fun setListener() {
        val vp_title1_container =
            mView.findViewById<RelativeLayout>(R.id.vp_title1_container)
        vp_title1_container?.setOnClickListener(this)

        val vp_title3_container =
            mView.findViewById<RelativeLayout>(R.id.vp_title3_container)
        vp_title3_container?.setOnClickListener(this)

        val plus_button = mView.findViewById<ImageView>(R.id.jizhang_iv)
        // The centre button shares onClick with the two tab containers.
        plus_button.setOnClickListener(this)

    }


    /**
     * 设置文本
     */
    private fun setText(
        textView: TextView,
        text: String,
        i: Int,
         container: RelativeLayout
    ) {
        textView.text = text
        container.visibility = View.VISIBLE
    }

    /**
     * 底部标题栏元素恢复为未选中状态
     */
    private fun tvChangeNormal() {
        for (i in mTitleViews) {
            i.setTextColor(context.resources.getColor(R.color.app_bg))
        }
        for (index in mIcons.indices) {
            mIcons[index].setImageResource(mNormalIcons[index])
        }
    }

    /**
     * 点击监听
     */
    override fun onClick(view: View?) {
        // Any other id leaves selectIndex unchanged, so after onCentreClick the centre button
        // simply re-applies the current tab.
        when (view?.id) {
            R.id.vp_title1_container -> selectIndex = 0
            R.id.vp_title3_container ->
                selectIndex = 1
            R.id.jizhang_iv ->{
                mPageListener?.onCentreClick()
            }
        }
        val viewpager = findViewById<ViewPager>(R.id.viewpager_top)
        // Setting currentItem fires onPageSelected only when the page actually changes. The
        // changeColor call below also covers a tap on the tab already shown.
        viewpager.currentItem = selectIndex
        changeColor(selectIndex)
    }
    fun setAdapter(adapter: PagerAdapter) {
        mView.findViewById<ViewPager>(R.id.viewpager_top)?.adapter = adapter
    }
    override fun onPageSelected(position: Int) {
        mPageListener?.onPageSelect(position)
        // lastCachePosition starts at 1 and only grows. Selecting page 2 sets offscreenPageLimit
        // to 2, and going back to page 0 keeps it at 2, so every visited page stays loaded.
        if (position >= lastCachePosition) {
            lastCachePosition = position
            mView.findViewById<ViewPager>(R.id.viewpager_top)?.offscreenPageLimit =
                lastCachePosition
        }
        changeColor(position)

    }
    /**
     * 设置当前显示哪一个页面
     */
    fun setCurrentItem(index: Int) {
        var i = index
        // The index is clamped into the title range before recolouring and moving the pager. For
        // example, with two titles 5 becomes 1 and -3 becomes 0.
        if (i < 0) i = 0
        if (i > mTitles.size - 1) i = mTitles.size - 1
        changeColor(i)
        val viewpager = mView.findViewById<ViewPager>(R.id.viewpager_top)
        viewpager?.currentItem = i
    }
    /**
     * Called on every page selection and on each tap of the centre button.
     */
    interface OnPageSelectListener {
        fun onPageSelect(position: Int)
        fun onCentreClick()
    }

    fun setOnPageSelectListener(pageListener: OnPageSelectListener) {
        mPageListener = pageListener
    }

    /**
     * Kotlin runs this block after the property initializers declared above it, so the lists exist
     * when initView fills them. initView must come before setListener because setListener reads
     * mView.
     */
    init {
        initView()
        setListener()
    }
}
