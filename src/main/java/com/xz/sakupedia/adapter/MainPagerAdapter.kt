package com.xz.sakupedia.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A TabPagerAdapter that starts empty and gets its pages from setFragments.
 */
class MainPagerAdapter private constructor(fm: FragmentManager, private val pages: ArrayList<Fragment>) :
    TabPagerAdapter(fm, pages) {

    constructor(fm: FragmentManager) : this(fm, ArrayList())

    fun setFragments(fragments: ArrayList<Fragment>) {
        pages.clear()
        pages.addAll(fragments)
        notifyDataSetChanged()
    }
}
