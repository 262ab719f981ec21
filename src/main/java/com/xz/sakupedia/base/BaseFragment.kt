package com.xz.sakupedia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun setListener()
    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * The hooks run once the view exists, in the order BaseActivity uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListener()
        loadData()
    }

    /**
     * Called by the host when this page becomes the shown one (true) or stops being it (false).
     */
    open fun onSelectedFragment(selected: Boolean) {}

    fun sLoading() {
        (activity as? BaseActivity)?.sLoading()
    }

    fun dLoading() {
        (activity as? BaseActivity)?.dLoading()
    }
}
