/*
 * Shows a full-screen guide overlay built from step panels in one inflated layout, and moves
 * through them as the user taps. The class is the click listener for all its views: each early
 * panel hides itself and reveals the next, while keyboard display, skipping and finishing are left
 * to a subclass through the abstract hooks. Construction inflates and wires the views before
 * sizing the window. showFirstPage and showFinishPage reset which panel is visible.
 */
package com.xz.sakupedia.customs

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.xz.sakupedia.R

abstract class GuidePop(context: Context) : PopupWindow(context),View.OnClickListener{
    //获取布局
    private var mPopView :View? =null
    var step1:View? =null
    var step2:View? =null
    var step3:View? =null
    var step4:View? =null
    var step5:View? =null
    var jump: View? =null
    var finish: View? =null
    var finishtext: View? =null

    /**
     * init must run first because setPopupWindow takes its content view from the mPopView that
     * init inflates. It stands below the step fields: initializers run in declaration order, and
     * theirs would otherwise reset the views it finds to null.
     */
    init {
        init(context)
        setPopupWindow(context)
    }
    /**
     * Passing no parent means the layout's root params are ignored, so the size set in
     * setPopupWindow applies instead. A field stays null for any id the layout lacks, and the ?.
     * calls then skip it.
     */
    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        mPopView = layoutInflater.inflate(R.layout.guide_popwindow, null, false);
        step1 = mPopView?.findViewById<RelativeLayout>(R.id.step1)
        step2 = mPopView?.findViewById<RelativeLayout>(R.id.step2)
        step3 = mPopView?.findViewById<RelativeLayout>(R.id.step3)
        step4 = mPopView?.findViewById<RelativeLayout>(R.id.step4)
        step5 = mPopView?.findViewById<RelativeLayout>(R.id.step5)
        jump = mPopView?.findViewById<ImageView>(R.id.jump)
        finish = mPopView?.findViewById<ImageView>(R.id.step5_finish)
        finishtext = mPopView?.findViewById<ImageView>(R.id.finishgudie_text)

        step1?.setOnClickListener(this)
        step2?.setOnClickListener(this)
        step3?.setOnClickListener(this)
        step4?.setOnClickListener(this)
        step5?.setOnClickListener(this)
        jump?.setOnClickListener(this)
        finish?.setOnClickListener(this)
        finishtext?.setOnClickListener(this)
        
    }
    private fun setPopupWindow(context: Context) {
//设置PopupWindow的View
        this.contentView = mPopView
        //设置PopupWindow弹出窗体的宽
        val defaultDisplay = (context as Activity).windowManager.defaultDisplay
        val point = Point()
            defaultDisplay.getSize(point)

        // The window size equals the display size, e.g. a 1080x2340 display gives a 1080x2340
        // window. The context must be an Activity, or the cast above throws ClassCastException.
        this.width = point.x
        //设置PopupWindow弹出窗体的高
        this.height = point.y
        this.isFocusable = true
//实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0)
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

    /**
     * A tap on step1 also asks the subclass to show the keyboard, and step2 and step3 just advance
     * one panel. Taps on step4, jump and both finish views hand off to toFinish, jump and
     * finishGuide.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.step1 -> {
                step1?.visibility = View.GONE
                step2?.visibility = View.VISIBLE
                showKeyboard()
            }

            R.id.step2 -> {
                step2?.visibility = View.GONE
                step3?.visibility = View.VISIBLE
            }

            R.id.step3 -> {
                step3?.visibility = View.GONE
                step4?.visibility = View.VISIBLE
            }

            R.id.step4 -> {
                toFinish()
            }

            R.id.jump -> {
                jump()
            }

            R.id.step5_finish ->
            finishGuide()

            R.id.finishgudie_text ->
                finishGuide()
        }
    }

    abstract fun showKeyboard()


    abstract fun jump()

    abstract fun finishGuide()

    /**
     * Hides the earlier panels and the skip button, so step5 is the panel shown.
     */
    fun showFinishPage() {
      step1?.visibility = View.GONE
      step2?.visibility = View.GONE
      step3?.visibility = View.GONE
      step4?.visibility = View.GONE
       step5?.visibility = View.VISIBLE
        jump?.visibility = View.GONE
    }
    /**
     * Shows step1 again. jump keeps whatever visibility it had.
     */
    fun showFirstPage() {
        step1?.visibility = View.VISIBLE
        step2?.visibility = View.GONE
        step3?.visibility = View.GONE
        step4?.visibility = View.GONE
        step5?.visibility = View.GONE
    }

    abstract fun toFinish()
}
