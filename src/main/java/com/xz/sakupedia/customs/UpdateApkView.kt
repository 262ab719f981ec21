/*
 * Shows an in-app update panel driven by ApkUpdatePresenter. loadVersion starts a check, and the
 * presenter fills and reveals the panel through setUpdateData and showUpdate. Tapping the update
 * button then opens the app store or starts a download. During a download, setMax supplies the
 * total size, and each new whole percentage from downLoading is posted to mHandler so that
 * handleMessage redraws the ring and label. downSuccess hides the panel and asks the presenter to
 * install the package.
 */
package com.xz.sakupedia.customs

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.xz.sakupedia.R
import com.xz.sakupedia.adapter.IntroductionAdapter
import com.xz.sakupedia.contract.ApkUpdateView
import com.xz.sakupedia.customs.progress.Ring
import com.xz.sakupedia.mvp.model.bean.UpdateApkInfoBean
import com.xz.sakupedia.presenter.ApkUpdatePresenter
import com.xz.sakupedia.utils.AppUtils
import com.xz.sakupedia.utils.ToastUtils

import kotlinx.android.synthetic.main.update_apk_layout.view.*

class UpdateApkView:RelativeLayout,ApkUpdateView,Handler.Callback{


    private var mActivity:Activity
    
    private var mView:View? = null

    // Set by setUpdateData: "1" sends the update button to the app store, and any other value,
    // including null, downloads from mDomain and mDownload_url.
    private var load_type:String? = null

    private var mVersionExplainAdapter:IntroductionAdapter? = null

    private var fileSize = 0L

    private var mDomain:String? = null
    private var mDownload_url:String? = null

    private val mlistRing = ArrayList<Ring>()

    private val mUpdateApkPresenter:ApkUpdatePresenter by lazy {
        ApkUpdatePresenter()
    }

    // Bound to the Looper of the thread that builds the view, so progress updates reach the views
    // only through that thread's message queue.
    private var mHandler = Handler(this)

    // The last percentage that was drawn; downLoading posts nothing when the new percentage equals
    // it.
    private var lastIndex = -1

    constructor(context:Context):this(context,null)
    constructor(context:Context,attrs:AttributeSet?):this(context,attrs,0)
    constructor(context:Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        // The cast throws unless the host context is an Activity. initView must run before
        // setListener, because the synthetic view lookups only find children after the inflated
        // layout has been added.
        mActivity = context as Activity
        initView()
        setListener()
    }


    // Redraws the ring as a single segment, since the list is cleared first; equal start and end
    // colours give a solid arc.
    private fun setData(progress:Int, value:String, name:String, sc:Int, ec:Int){
        mlistRing.clear()
        val ring = Ring()
        ring.progress = progress
        ring.value = value
        ring.name = name
        ring.startColor = sc
        ring.endColor = ec
        mlistRing.add(ring)
        ring_rg?.setData(mlistRing,0)
    }


    override fun downFail(msg: String?) {
        if (msg != null)ToastUtils.showToast(msg)
    }

    override fun downLoading(bytesRead: Long) {
        // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50. If fileSize is still 0, the
        // quotient is Infinity, which toInt turns into Int.MAX_VALUE and the <= 100 check then
        // drops.
        val index = ((bytesRead / fileSize.toDouble()) * 100).toInt()

        if (lastIndex != index && index <= 100) {
            val msg = Message()
            msg.what = 1
            msg.arg1 = index
            mHandler.sendMessage(msg)
        }
    }

    override fun downSuccess() {
        update_iv?.visibility = View.VISIBLE
        ring_rg?.visibility = View.GONE
        ratio_tv?.visibility = View.GONE
        visibility = View.GONE
        if (mActivity != null){
            mUpdateApkPresenter.installApk(mActivity)
        }
    }


    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            1->{
                val index = msg.arg1
                lastIndex = index
                ratio_tv?.text = "$index%"
                setData(index,"","", Color.parseColor("#007AFE"), Color.parseColor("#007AFE"))
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false
    }

    fun initView() {
        // Creates the lazy presenter on first access and registers this view with it.
        mUpdateApkPresenter.attachView(this)
        // The layout is inflated without a parent and then added, so ring_rg, update_iv and the
        // other lookups resolve inside this child.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.update_apk_layout,null,false)
        addView(mView)
        ring_rg?.setDrawBg(true, Color.parseColor("#007AFE"))
        ring_rg?.setRotateAngle(-180)

        ring_rg?.setRingWidthScale(0.6f)
    }

    fun installApk(){
        if (mActivity != null){
            mUpdateApkPresenter.installApk(mActivity)
        }
    }

    override fun loadVersion(){
        mUpdateApkPresenter.checkUpdate()
    }

    fun setListener() {

        update_iv?.setOnClickListener {

            // equals on a nullable String gives false for null, so a missing load_type takes the
            // download branch.
            if (load_type.equals("1")){
                AppUtils.openAppStore(mActivity)
            }else{
                // Without both URL parts the tap does nothing; otherwise the button is swapped for
                // the progress ring and percent label.
                if (mDomain != null && mDownload_url != null){
                    mUpdateApkPresenter.downloadApk(mDomain!!, mDownload_url!!)
                    update_iv?.visibility = View.GONE
                    ratio_tv?.visibility = View.VISIBLE
                    ring_rg?.visibility = View.VISIBLE
                }
            }
        }

        close_iv?.setOnClickListener {
            visibility = View.GONE
        }

        // consume clicks so they don't reach the views below
        mView?.setOnClickListener {
            
        }

    }

    override fun setMax(fileSize: Long) {
        this.fileSize = fileSize
    }


    override fun setUpdateData(updateApkInfoBean: UpdateApkInfoBean) {
        val is_force_upgrade = updateApkInfoBean.is_force_upgrade
        // A forced upgrade hides the close button, so the panel can't be dismissed from here.
        if (is_force_upgrade){
            close_iv?.visibility = View.GONE
        }else{
            close_iv?.visibility = View.VISIBLE
        }
        load_type = updateApkInfoBean.load_type
        mDomain = updateApkInfoBean.domain
        mDownload_url = updateApkInfoBean.download_url
        val list = updateApkInfoBean.introduction

        version_tv?.text = "V ${updateApkInfoBean.app_version}"
        // The adapter and list settings are created on the first call only; later calls just pass
        // new data to updateData.
        if (mVersionExplainAdapter == null){
            mVersionExplainAdapter = IntroductionAdapter(mActivity,list,R.layout.version_explain_item)
            val manager = LinearLayoutManager(mActivity)
            version_explain_rv?.layoutManager = manager
            version_explain_rv?.adapter = mVersionExplainAdapter
            version_explain_rv?.setLoadingMoreEnabled(false)
            version_explain_rv?.setPullRefreshEnabled(false)
        }
        mVersionExplainAdapter?.updateData(list)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showUpdate() {
         visibility = View.VISIBLE
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showToast(errorMsg)
    }
}
