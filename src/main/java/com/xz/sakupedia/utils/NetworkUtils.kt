package com.xz.sakupedia.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @JvmField val instance = this
    fun getInstance() = this

    /**
     * True when the active network is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isAvailable(context: Context) = isNetworkAvailable(context)
    fun isConnected(context: Context) = isNetworkAvailable(context)

    object NetworkChecker {
        fun isConnected(context: Context) = isNetworkAvailable(context)
    }
}
