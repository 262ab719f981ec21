/*
 * Builds a full-screen, title-less confirmation dialog from dialog_layout with a title, a message
 * and up to two buttons. The dialog and its button wiring are created in init, and setContent
 * later fills the texts. Taps on left_tv and right_tv go to whatever IOnClickLisenter is set when
 * the tap happens, so the listener can be assigned after construction. If the activity is null or
 * finishing at construction, the dialog is never built, so show, dismiss, setContent and
 * setDismissListener have no effect.
 */
package com.xz.sakupedia.customs.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.xz.sakupedia.R

class DialogView(private val activity:Activity?) {

    private var mDialogDlg:Dialog? = null
    private var mDialogView:View? = null
    /**
     * Public, and also set through setOnClickLisenter. The click lambdas read it on each tap, so
     * while it is null, taps are ignored.
     */
    var mOnClickLisenter:IOnClickLisenter? = null

    init {
        initView()
    }

    private fun initView(){
        if (activity != null && !activity.isFinishing) {
            if (mDialogDlg == null) {
                mDialogDlg = Dialog(activity, R.style.FullScreenDialog)
            }

            val inflater = LayoutInflater.from(activity)
            mDialogView = inflater.inflate(R.layout.dialog_layout,null,false)
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Requested before addContentView, because window features can't be requested once
            // content exists.
            mDialogDlg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = mDialogDlg?.window!!
            window.getDecorView().setPadding(0, 0, 0, 0)

            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // The back key cancels the dialog, but touches outside it are ignored.
            mDialogDlg?.setCancelable(true)
            mDialogDlg?.setCanceledOnTouchOutside(false)
            mDialogDlg?.addContentView(mDialogView!!, lp)
            val contentView = mDialogView!!

            contentView.findViewById<TextView>(R.id.left_tv).setOnClickListener {
                mOnClickLisenter?.onLeftClick()
            }

            contentView.findViewById<TextView>(R.id.right_tv).setOnClickListener {
                mOnClickLisenter?.onRightClick()
            }


        }
    }

    fun dismiss(){
        if (mDialogDlg != null && mDialogDlg!!.isShowing) {
            mDialogDlg?.dismiss()
        }
    }

    fun getActivity() = activity

    fun setContent(title:String?, content:String?, left:String?, right:String?){

        mDialogView?.let {
            // A missing or empty title becomes INVISIBLE and keeps its space, while a missing
            // button below becomes GONE so the other one can take the room.
            if (title == null || title.isEmpty()){
                it.findViewById<TextView>(R.id.title_tv).visibility = View.INVISIBLE
            }else{
                it.findViewById<TextView>(R.id.title_tv).text = title
                it.findViewById<TextView>(R.id.title_tv).visibility = View.VISIBLE
            }

            // Set even when content is null, which TextView shows as empty text.
            it.findViewById<TextView>(R.id.content_tv).text = content

            if (left == null || left.isEmpty()){
                it.findViewById<TextView>(R.id.left_tv).visibility = View.GONE
            }else{
                it.findViewById<TextView>(R.id.left_tv).text = left
                it.findViewById<TextView>(R.id.left_tv).visibility = View.VISIBLE
            }

            if (right == null || right.isEmpty()){
                it.findViewById<TextView>(R.id.right_tv).visibility = View.GONE
            }else{
                it.findViewById<TextView>(R.id.right_tv).text = right
                it.findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
            }
        }
    }

    fun setDismissListener(lisenter:DialogInterface.OnDismissListener){
        mDialogDlg?.setOnDismissListener(lisenter)
    }

    interface IOnClickLisenter{
        fun onLeftClick()
        fun onRightClick()
    }

    fun setOnClickLisenter(mOnClickLisenter: IOnClickLisenter){
        this.mOnClickLisenter = mOnClickLisenter
    }

    fun show(){
        // Any exception thrown while showing is caught and dropped, so a failed show leaves the
        // dialog hidden with no signal to the caller.
        try {
            if (mDialogDlg != null && !mDialogDlg!!.isShowing) {
                // The activity may have begun finishing since construction, so its state is
                // checked again before showing.
                if (activity != null && !activity.isFinishing){
                    mDialogDlg?.show()
                }
            }
        }catch (e:Exception){

        }
    }
}
