/*
 * Shows a full-screen popup holding a WebView that loads a policy page, with an agree control
 * whose tap is passed to the subclass's agree(). The WebViewClient keeps http and https navigation
 * inside this WebView and drops links with any other scheme. Construction inflates the layout,
 * configures and loads the WebView, and then setPopupWindow sizes the window to the display.
 */
package com.xz.sakupedia.customs

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow

import com.xz.sakupedia.R
import com.xz.sakupedia.utils.AppLog

abstract class PrivacyPop(context: Context) : PopupWindow(context) {
    //获取布局
    private var mPopView :View? =null
    private var mWebView :WebView? =null
    private var mAgree :View? =null
    private var mPopLayout :View? =null

    // 在页面内处理跳转，需在init之前创建
    private val webClient = object : WebViewClient(){

        // Returning true always cancels the WebView's own handling, and only web URLs are then
        // reloaded here. A link such as mailto: or a custom scheme therefore does nothing.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (isWebUrl(url)) {
                view!!.loadUrl(url.toString())
            }
            return true
        }

        private fun isWebUrl(url: String?): Boolean {
            if (url == null) return false
            return url.startsWith("http://", ignoreCase = true) ||
                    url.startsWith("https://", ignoreCase = true)
        }

    }
    init {
        init(context)
        setPopupWindow(context)
    }

    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        mPopView = layoutInflater.inflate(R.layout.pop_privacy, null, false);
        mWebView = mPopView?.findViewById<WebView>(R.id.webview)
        mAgree = mPopView?.findViewById<View>(R.id.popup_window_agree)
        mPopLayout = mPopView?.findViewById<View>(R.id.pop_layout)
        mAgree!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                agree()
            }
        })

        AppLog.logError("https://policy.example")
        // JavaScript, DOM storage and databases are enabled while file access is off.
        // LOAD_NO_CACHE makes each page load come from the network rather than a cached copy.
        val settings = mWebView!!.settings
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)//设置允许JS弹窗
        settings.setAllowFileAccess(false)
        settings.setSupportZoom(true);  //支持双击和双指放大
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.cacheMode=WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled=true
        settings.databaseEnabled=true

        // 设置  允许跳转
        mWebView!!.webViewClient =webClient



        mWebView!!.loadUrl("https://policy.example")

    }


    private fun setPopupWindow(context: Context) {
//设置PopupWindow的View
        this.contentView = mPopView
        //设置PopupWindow弹出窗体的宽
        val defaultDisplay = (context as Activity).windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)

        this.width = point.x
        //设置PopupWindow弹出窗体的高
        this.height = point.y
        // With clipping off, the window may extend past the screen edges, for example over the
        // status bar area, instead of being pushed inside them.
        this.isClippingEnabled = false;
//实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0)
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

    abstract fun agree()
}
