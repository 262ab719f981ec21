/*
 * Shows a web page in a WebView with a progress bar and a back button that closes the screen.
 * initView configures the WebView, which has JavaScript, DOM storage, database storage and zoom
 * enabled and file access turned off. It then attaches chromeClient and loads the page.
 * chromeClient shows the loading progress and hides the bar once loading completes.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_privacy

    override fun initData() {
    }

    override fun initView() {
        var webSet = privacy_webview!!.settings
        webSet.javaScriptEnabled = true
        webSet.javaScriptCanOpenWindowsAutomatically = true
        webSet.allowFileAccess = false
        webSet.builtInZoomControls = true
        // Images fetched over the network are not loaded while this is true.
        webSet.blockNetworkImage = true
        webSet.setSupportZoom(true)
        webSet.javaScriptCanOpenWindowsAutomatically = true
        // Every load goes to the network and ignores any cached copy.
        webSet.cacheMode = WebSettings.LOAD_NO_CACHE
        webSet.domStorageEnabled = true
        webSet.databaseEnabled = true
        privacy_webview!!.webChromeClient  = chromeClient
        privacy_webview!!.loadUrl("https://privacy.example")
    }

    override fun loadData() {
    }

    // Although it is declared after initView, this property is initialized when the activity is
    // constructed. It is therefore already set when initView assigns it.
    private val chromeClient = object : WebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress runs from 0 to 100. Any value below 100 keeps the bar visible and updates
            // it, while 100 hides it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE) //加载完毕隐藏进度条
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress)//设置进度值
            }
        }
    }

    override fun setListener() {
        privacy_back_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0.3f)
        mImmersionBar
            .autoDarkModeEnable(true)
            .init()
    }
}
