/*
 * Wraps Android system services behind static calls on AppUtils: the soft keyboard through
 * InputMethodManager, the vibrator, the package manager, and intents that install an APK or open
 * the store page. Several calls catch exceptions and drop them, so a failure leaves things as they
 * were. checkAndInstallApk is the entry for installing a downloaded APK: on Android O and later it
 * checks the unknown-sources permission first and opens the settings page when it is missing;
 * otherwise it goes straight to startApkInstall.
 */
package com.xz.sakupedia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import java.io.File

class AppUtils {
    companion object {

        fun showKeyboard(mContent: Context, et: EditText) {
            try {
                et.requestFocus()
                //弹出键盘
                val showImm = mContent.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the keyboard's state, so if the keyboard is already up
                // this call can hide it instead of showing it.
                showImm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            } catch (e: java.lang.Exception) {
                // fillInStackTrace only records the trace; the exception is neither logged nor
                // rethrown.
                e.fillInStackTrace()
            }
        }
        /**
         * A view whose context is not an Activity passes null, and then nothing happens.
         */
        fun hideKeyboard(view: View) = hideKeyboard(view.context as? Activity)

        fun hideKeyboard(activity: Activity?) {
            if (activity != null) {
                try {
                    val hideImm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The decor view's window token is used, not the focused view's; if the window
                    // has no decor view yet, nothing is hidden.
                    val currentFocus = activity.window.peekDecorView()
                    if (currentFocus != null) {
                        hideImm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                } catch (e: java.lang.Exception) {
                    e.fillInStackTrace()
                }
            }
        }





        fun isKeyboardShown(activity: Activity?): Boolean {
            if (activity == null) return false
            val height = activity.window.decorView.height
            val r = Rect()
            val window: Window = activity.window
            // r.bottom is the bottom of the visible frame. With a decor height of 1920 the limit
            // is 1280: a visible bottom of 1100 counts as keyboard shown, 1800 does not.
            window.decorView.getWindowVisibleDisplayFrame(r)
            // 可见区域底部低于窗口高度的三分之二时视为键盘已弹出
            return height * 2 / 3 > r.bottom
        }


        /**
         * 隐藏键盘
         */
        fun hideKeyboardIfActive(activity: Activity?) {
            val inputMethodManager: InputMethodManager = activity?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            val currentFocus: View? = activity?.getCurrentFocus()
            // hideSoftInputFromWindow needs the focused view's window token, so both the view and
            // its token are checked first.
            if (inputMethodManager.isActive() && currentFocus != null) {
                if (currentFocus.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }


        fun toggleKeyboard(activity: Activity?) {
            if (activity != null) {
                try {
                    val showImplictToggleImm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The decor view is only checked for null; the toggle call itself takes no
                    // view.
                    val currentFocus = activity.window.peekDecorView()
                    if (currentFocus != null) {
                        showImplictToggleImm.toggleSoftInput(
                            0,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.fillInStackTrace()
                }
            }
        }

        // 按指定时长震动
        fun vibrate(mContent: Context, duration: Long) {
            try {
                val vibrator =
                    mContent.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // The duration is in milliseconds.
                vibrator.vibrate(duration)
            } catch (e: java.lang.Exception) {
                e.fillInStackTrace()
            }
        }


        fun getVersionName(context: Context): String {
            var versionName = ""
            try {
                val packageName: String = context.getPackageName()
                val packageManager: PackageManager = context.getPackageManager()
                val packInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                // When the package lookup fails, the empty string set above is returned.
                versionName = packInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        fun startApkInstall(mActivity: Activity, apkUrl: String) {
            try {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // From N on, the installer gets a FileProvider content URI with read permission
                // granted, because plain file URIs cannot be shared with other apps there; older
                // versions get a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val uri: Uri = FileProvider.getUriForFile(
                        mActivity,
                        "com.xz.sakupedia.fileProvider",
                        File(apkUrl)
                    )
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                } else {
                    intent.setDataAndType(
                        Uri.fromFile(File(apkUrl)),
                        "application/vnd.android.package-archive"
                    )
                }
                mActivity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        fun checkAndInstallApk(mActivity: Activity, apkUrl: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //先判断手机是否有安装未知来源应用的权限
                val install: Boolean = mActivity.getPackageManager().canRequestPackageInstalls()
                if (install) {
                    startApkInstall(mActivity, apkUrl)
                } else {
                    //跳转设置页，由用户手动打开
                    val uri: Uri = Uri.parse("package:" + mActivity.getPackageName())
                    val intent: Intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    // The result comes back to mActivity's onActivityResult under request code 16;
                    // this method does not install afterwards.
                    mActivity.startActivityForResult(intent, 16)
                }
            } else {
                startApkInstall(mActivity, apkUrl)
            }
        }

        /**
         * Opens this app's page in the store app.
         */
        fun openAppStore(activity: Activity) {
            // A market: URI opens whichever installed app handles that scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }
}
