/*
 * Serves a fixed list of fragments to a pager, one per page, with tab titles kept in a separate
 * list that addTitles fills. The page count comes from the fragments alone. Because destroyItem
 * does nothing, pages that leave the screen stay attached.
 */
package com.xz.sakupedia.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

open class TabPagerAdapter(
    fm: FragmentManager,
    private var fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    /**
     * 选项卡标题
     */
    private val titles = ArrayList<String>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(pos: Int): Fragment {
        return fragments[pos]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // addTitles must have supplied at least position + 1 titles before the tabs ask, or this
        // lookup throws IndexOutOfBoundsException.
        return titles[position]
    }

    // 不销毁该item，保留已创建的Fragment
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    /**
     * Titles only accumulate: a second call appends after the first list, so title i matches
     * fragment i only through the first call's order.
     */
    fun addTitles(list: List<String>) {
        this.titles.addAll(list)
    }
}
