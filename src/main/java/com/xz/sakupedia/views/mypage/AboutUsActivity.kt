/*
 * Shows a static about page with the app version and a text from string resources. Its only
 * control is a back icon that closes the screen.
 */
package com.xz.sakupedia.views.mypage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.xz.sakupedia.R
import com.xz.sakupedia.base.BaseActivity
import com.xz.sakupedia.utils.AppUtils

class AboutUsActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {

    }

    override fun initData() {
        // The version name is prefixed with "V", so "1.2.0" is shown as "V1.2.0".
        val versionName = AppUtils.getVersionName(this@AboutUsActivity)
        findViewById<TextView>(R.id.app_version).text = "V${versionName}"
    }

    override fun loadData() {
        findViewById<TextView>(R.id.ablout_content).text =
            resources.getString(R.string.about_us_content)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.about_us_back_iv).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.about_us_back_iv -> {
                finish()
            }
        }
    }

    /**
     * Uses the same ImmersionBar status-bar setup as the other screens: dark text, 0.3 alpha
     * argument and automatic dark mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.3f)
            .autoDarkModeEnable(true)
            .init()
    }
}
