/*
 * Requests Android runtime permissions through RxPermissions and reports each result to a listener
 * as an int state. One shared RxPermissions object and one pending Observable are kept, so calls
 * must run in the order with(activity), requestPermissions(...), subscribe(listener). Skipping a
 * step throws because a lateinit field is still unset, and each new chain overwrites the previous
 * one.
 */
package com.xz.sakupedia.utils

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * 权限申请
 */
object PermissionHelper {

    interface PermissionListener {
        /**
         * 权限回调
         */
        fun onPermissionState(state: Int)
    }

    private lateinit var rxPermissions: RxPermissions
    private lateinit var observable: Observable<Permission>

    /**
     * States passed to PermissionListener: granted, denied but can be asked again, and denied
     * permanently, which only the app settings screen can undo.
     */
    val stateGranted = 1
    val stateRationale = 2  //曾经有请求过但是用户拒绝了，再次请求，状态会为true
    val stateDenied = 3   //拒绝且不再询问


    @SuppressLint("CheckResult")
    fun subscribe(performedListener: PermissionListener) {
        // requestEach emits one Permission per requested name, so the listener is called once for
        // each permission.
        observable.subscribe({ permission ->
            if (permission.granted) {
                // 权限已被允许
                performedListener.onPermissionState(stateGranted)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 权限已被拒绝，但是可以再次请求
                // 曾经有请求过但是用户拒绝了，再次请求，状态会为true
                performedListener.onPermissionState(stateRationale)
            } else {
                // 权限已被拒绝且选中了不再提醒，需要到应用详情设置页面手动打开权限
                performedListener.onPermissionState(stateDenied)
            }
        })
    }

    fun with(mActivity: FragmentActivity): PermissionHelper {
        rxPermissions = RxPermissions(mActivity)
        return this
    }


    @SuppressLint("CheckResult")
    fun requestPermissions(vararg permissions: String): PermissionHelper {
        observable = rxPermissions.requestEach(*permissions)
        return this
    }
}
