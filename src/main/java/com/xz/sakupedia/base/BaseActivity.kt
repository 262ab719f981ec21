/*
 * Base activity that builds each screen through a fixed sequence of subclass hooks and owns one
 * loading dialog with three looping animations. onCreate sets the layout from getLayoutId, then
 * runs initView, initData, setListener and loadData in that order, and builds the dialog and its
 * animators in initLoading only after those hooks. sLoading starts the animators and shows the
 * dialog. dLoading cancels the animators and dismisses the dialog, and it is also reached when the
 * user cancels the dialog and when the activity is destroyed. The isAnimStart flag is shared by
 * the three end listeners and decides whether each animator restarts itself.
 */
package com.xz.sakupedia.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.xz.sakupedia.R
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.dialog.LoadingDialogBuilder

abstract class BaseActivity : FragmentActivity() {
    private var mLoadingDialog: Dialog? = null
    private var animator_one: ObjectAnimator? = null
    private var animator_two: ObjectAnimator? = null
    private var animator_tv: ObjectAnimator? = null
    private var mLoadingView: View? = null
    /**
     * Read by every animator's end listener: while true, an animator that ends starts again, which
     * makes the endless loop. sLoading sets it and dLoading clears it.
     */
    private var isAnimStart = true
    /**
     * Supplies the layout resource that onCreate passes to setContentView before any other hook
     * runs.
     */
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun setListener()
    abstract fun loadData()
    open fun isImmersionBarEnabled(): Boolean {
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
        setListener()
        loadData()
        // Runs after loadData, so the dialog and animators do not exist yet while the four hooks
        // above run.
        initLoading()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the analytics library can track time spent on this screen.
        MobclickAgent.onPause(this);
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this);
    }

    /**
     * Styles the status and navigation bars with the app's white colors, dark status bar text and
     * automatic dark mode. Subclasses may override it.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white_001)
            .navigationBarColor(R.color.white_002)
            .statusBarDarkFont(true, 0.3f)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Reuses an existing dialog, but on each call it inflates a fresh loading_ui view and adds it
     * as full-screen content. It then hides this activity's system bars and builds the three
     * animators from views found inside the dialog.
     */
    fun initLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        }
        mLoadingView = LayoutInflater.from(this).inflate(R.layout.loading_ui, null, false)
        val mLayoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Must come before addContentView, because a window rejects feature requests once content
        // is set.
        mLoadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mLoadingDialog?.setCancelable(true)
        // Back-key cancellation goes through dLoading, so the animators stop as well as the dialog
        // closing. Touches outside the dialog are ignored.
        mLoadingDialog?.setOnCancelListener { dLoading() }
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        // Not null here, because the line above the layout params just assigned it.
        mLoadingDialog?.addContentView(mLoadingView!!, mLayoutParam)
        hideSystemUI(window.decorView)
        animator_one()
        animator_two()
        loadingtv()
    }

    /**
     * Creates a dialog with LoadingDialogBuilder only if none exists yet. It builds no animators
     * of its own.
     */
    fun initnewLoading(){
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogBuilder(this).create()
        }
    }
    
    /**
     * Builds a 2-second linear full turn, 0 to 360 degrees, of the loading_one image. The end
     * listener restarts it while isAnimStart holds, so it spins until dLoading.
     */
    private fun animator_one(){
        // findViewById finds the image because initLoading has already added the inflated view to
        // the dialog.
        animator_one = ObjectAnimator.ofFloat(mLoadingDialog?.findViewById<ImageView>(R.id.loading_one), "rotation", 0f, 360f)
        val lin = LinearInterpolator()
        if (animator_one != null) {
            animator_one!!.interpolator = lin
        }
        if (animator_one != null) {
            animator_one!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isAnimStart) {
                        if (animator_one != null) animator_one!!.start()
                    }
                }
            })
        }
        if (animator_one != null) {
            animator_one!!.duration = 2000
        }
    }

    /**
     * Same as animator_one, but for loading_two with a 3-second turn, so the two images rotate at
     * different speeds.
     */
    private fun animator_two(){
        animator_two = ObjectAnimator.ofFloat(mLoadingDialog?.findViewById<ImageView>(R.id.loading_two), "rotation", 0f, 360f)
        val lin = LinearInterpolator()
        if (animator_two != null) {
            animator_two!!.interpolator = lin
        }
        if (animator_two != null) {
            animator_two!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isAnimStart) {
                        if (animator_two != null) animator_two!!.start()
                    }
                }
            })
        }
        if (animator_two != null) {
            animator_two!!.duration = 3000
        }
    }

    private fun loadingtv(){
        // Fades loading_tv from 0.3 to full opacity and back to 0.3 over 3 seconds, about 1.5 s
        // each way with the linear interpolator, restarting while isAnimStart holds.
        animator_tv = ObjectAnimator.ofFloat(mLoadingDialog?.findViewById<TextView>(R.id.loading_tv), "alpha", 0.3f, 1.0f,0.3f)
        val lin = LinearInterpolator()
        if (animator_tv != null) {
            animator_tv!!.interpolator = lin
        }
        if (animator_tv != null) {
            animator_tv!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isAnimStart) {
                        if (animator_tv != null) animator_tv!!.start()
                    }
                }
            })
        }
        if (animator_tv != null) {
            animator_tv!!.duration = 3000
        }
    }
    /**
     * On KitKat and later, hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe
     * show them briefly before they hide again, and the LAYOUT flags lay content out as if the
     * bars were absent.
     */
    private fun hideSystemUI(decorView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }
    fun sLoading(){
        // Set before starting, so each end listener keeps its loop going. The null checks let this
        // run when initnewLoading left the animators unset.
        isAnimStart = true
        if (animator_one != null) {
            animator_one!!.start()
        }
        if (animator_two != null) {
            animator_two!!.start()
        }

        if (animator_tv != null) {
            animator_tv!!.start()
        }
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show()
        }
    }
    fun dLoading(){
        // Cleared first so no end listener restarts its animator when cancel ends it.
        isAnimStart = false
        if (animator_one != null) {
            animator_one!!.cancel()
        }
        if (animator_two != null) {
            animator_two!!.cancel()
        }

        if (animator_tv != null) {
            animator_tv!!.cancel()
        }
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animations and dismisses the dialog so nothing keeps running for a destroyed
        // activity.
        dLoading()
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, so the soft keyboard does not outlive this activity.
        AppUtils.hideKeyboard(this)
    }

}
