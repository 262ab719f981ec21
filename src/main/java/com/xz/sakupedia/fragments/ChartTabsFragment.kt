/*
 * Shows two report pages in a CustomViewPager with swiping turned off, and switches between them
 * from two tab views. Each tab click restyles both tabs, moves the pager and tells both children
 * which one is now selected. The paused flag is set by onPause or setPaused and passed to both
 * children on each resume. When this fragment is selected, it consumes two SignRegistry signs, and
 * each sign that was present makes its matching child load again.
 */
package com.xz.sakupedia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.TabPagerAdapter
import com.xz.sakupedia.base.BaseFragment
import com.xz.sakupedia.customs.viewpager.CustomViewPager
import com.xz.sakupedia.fragments.report.ReportFragment
import com.xz.sakupedia.fragments.report.ReportPagerFragment
import com.xz.sakupedia.presenter.SignRegistry

class ChartTabsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Page indexes follow insertion order: expenseFragment is page 0 and revenueFragment is page
     * 1, which are the indexes onClick sets.
     */
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Lazy, so the instance placed in the pager is the same one that later receives
     * onSelectedFragment, setShouldReload and loadData.
     */
    private val expenseFragment by lazy { ReportPagerFragment() }
    private val revenueFragment by lazy { ReportFragment() }
    /**
     * Starts false and is set true by onPause, so the first onResume passes false and every resume
     * after a pause passes true unless setPaused changes it.
     */
    private var paused = false

    override fun getLayoutId(): Int = R.layout.fragment_chart_tabs

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    override fun initView() {}

    override fun initData() {
        fragments = ArrayList()
        fragments.add(expenseFragment)
        fragments.add(revenueFragment)
        val s_viewPager = requireView().findViewById<CustomViewPager>(R.id.vp_view)
        s_viewPager.adapter =  TabPagerAdapter(childFragmentManager, fragments)
        s_viewPager.setScrollable(false)
        s_viewPager.currentItem = 0
        // With only two pages, a limit of 1 keeps the unselected page alive beside the current one
        // instead of destroying it.
        s_viewPager.offscreenPageLimit = 1
    }

    override fun setListener() {
        requireView().findViewById<View>(R.id.expenses_tv).setOnClickListener(this)
        requireView().findViewById<View>(R.id.revenue_tv).setOnClickListener(this)
    }

    /**
     * Both branches mirror each other: the clicked tab gets the input_100_bg background and blue
     * text, the other gets white and text_color9, the pager jumps to the matching index, and both
     * children are notified with exactly one true.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.expenses_tv -> {
                requireView().findViewById<View>(R.id.expenses_tv)
                    .setBackgroundResource(R.drawable.input_100_bg)
                requireView().findViewById<TextView>(R.id.expenses_tv)
                    .setTextColor(resources.getColor(R.color.blue))
                requireView().findViewById<View>(R.id.revenue_tv)
                    .setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.revenue_tv)
                    .setTextColor(resources.getColor(R.color.text_color9))
                val pageIndex = 0
                requireView().findViewById<CustomViewPager>(R.id.vp_view).currentItem = pageIndex
                expenseFragment.onSelectedFragment(true)
                revenueFragment.onSelectedFragment(false)

            }
            R.id.revenue_tv -> {
                requireView().findViewById<View>(R.id.expenses_tv)
                    .setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.expenses_tv)
                    .setTextColor(resources.getColor(R.color.text_color9))
                requireView().findViewById<View>(R.id.revenue_tv)
                    .setBackgroundResource(R.drawable.input_100_bg)
                requireView().findViewById<TextView>(R.id.revenue_tv)
                    .setTextColor(resources.getColor(R.color.blue))
                val pageIndex = 1
                requireView().findViewById<CustomViewPager>(R.id.vp_view).currentItem = pageIndex
                expenseFragment.onSelectedFragment(false)
                revenueFragment.onSelectedFragment(true)

            }
        }
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        // Each child gets the same flag through its own setter; the two setters have different
        // names.
        expenseFragment.setShouldReload(paused)
        revenueFragment.setReloadPending(paused)
    }
    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * removeSign is checked for both signs separately, so either child, both or neither may
     * reload; a false selection does nothing.
     */
    override fun onSelectedFragment(selected: Boolean) {
        if (selected){
            if (SignRegistry.removeSign("home_chart_expenditure_sign")){
                expenseFragment.loadData()
            }
            if (SignRegistry.removeSign("home_chart_income_sign")){
                revenueFragment.loadData()
            }
        }
    }
}
