package com.xz.sakupedia.utils

import android.content.Context

object FirstLaunchChecker {
    private val  prefsName = "userSetting"

    /***
     * 检查用户是否第一次启动应用程序。
     *
     * @param context 应用程序上下文。
     * @return 如果是第一次启动应用程序则返回 `true`，否则返回 `false`。
     */
    fun isFirstLaunch(context: Context): Boolean {
        // 获取 SharedPreferences 对象
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // 读取首次启动标记，默认为 true
        val isFirstLaunch = sharedPreferences.getBoolean("first", true)

        // 如果是第一次启动，则更新存储的值为 false
        if (isFirstLaunch) {
            // commit() writes synchronously, so the flag is on disk before returning. Only the
            // first call ever returns true. This uses its own "userSetting" file, not
            // sakupedia_sp.
            sharedPreferences.edit().putBoolean("first", false).commit()
        }

        return isFirstLaunch
    }
}
