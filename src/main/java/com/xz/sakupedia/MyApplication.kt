package com.xz.sakupedia

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    val appContext: Context
        get() = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        mContext = applicationContext
        baseUrl = getString(R.string.base_url)
    }

    companion object {
        // lateinit exposes the field, so Java reads it as MyApplication.instance
        lateinit var instance: MyApplication
        lateinit var mContext: Context
        var baseUrl: String? = null

        val context: Context
            get() = mContext

        @JvmName("getAppContext")
        fun getContext(): Context = mContext

        /** The app's external files dir, or its files dir when there is none. */
        fun getBasePath(): String = (instance.getExternalFilesDir(null) ?: instance.filesDir).path
    }
}
