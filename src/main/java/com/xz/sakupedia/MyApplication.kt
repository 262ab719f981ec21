package com.xz.sakupedia

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        baseUrl = getString(R.string.base_url)
    }

    companion object {
        // lateinit exposes the field, so Java reads it as MyApplication.instance
        lateinit var instance: MyApplication
        lateinit var context: Context
        var baseUrl: String? = null

        /** The app's external files dir, or its files dir when there is none. */
        fun getBasePath(): String = (instance.getExternalFilesDir(null) ?: instance.filesDir).path
    }
}
