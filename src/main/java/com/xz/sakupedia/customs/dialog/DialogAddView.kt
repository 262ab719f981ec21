/*
 * Wraps a full-screen, title-less Dialog whose content is inflated from layoutId, with the system
 * bars hidden in sticky immersive mode. Everything is built in init. If the activity is null or
 * finishing at that moment, no dialog is created, getView returns null, and show and dismiss do
 * nothing. Callers reach child views through getView to wire them up, then call show.
 */
package com.xz.sakupedia.customs.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.xz.sakupedia.R

class DialogAddView(val activity:Activity?,
                       val layoutId:Int) {

    private var mDialogDlg:Dialog? = null
    private var mDialogView:View? = null

    init {
        initView()
    }

    private fun hideSystemUI(decorView:View){
        // The sticky immersive flags need API 19. They are applied to the inflated content view,
        // not to the window's decor view.
        if (Build.VERSION.SDK_INT >= 19){
            val uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
        }
    }

    private fun initView(){
        if (activity != null && !activity.isFinishing) {
            if (mDialogDlg == null) {
                mDialogDlg = Dialog(activity, R.style.FullScreenDialog)

            }

            val inflater = LayoutInflater.from(activity)
            mDialogView = inflater.inflate(layoutId,null,false)
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Must come before addContentView, because requesting a window feature after content
            // has been added throws.
            mDialogDlg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = mDialogDlg?.window!!
            window.getDecorView().setPadding(0, 0, 0, 0)

            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // The back key dismisses the dialog, but touches outside it do not.
            mDialogDlg?.setCancelable(true)
            mDialogDlg?.setCanceledOnTouchOutside(false)
            mDialogDlg?.addContentView(mDialogView!!, lp)

            hideSystemUI(mDialogView!!)

        }
    }

    fun dismiss(){
        if (mDialogDlg != null && mDialogDlg!!.isShowing) {
            mDialogDlg?.dismiss()
        }
    }

    fun getView(id:Int):View?{
        return mDialogView?.findViewById(id)
    }

    fun show(){
        if (mDialogDlg != null && !mDialogDlg!!.isShowing) {
            // Checked again at show time, because the activity may have started finishing after
            // construction, and showing a dialog for a finishing activity can throw.
            if (activity != null && !activity.isFinishing){
                mDialogDlg?.show()
            }
        }
    }
}
