/*
 * Gives the app a device identifier that stays the same between calls, preferring the system value
 * and otherwise keeping a generated one in preferences.
 */
package com.xz.sakupedia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIdUtil {
    /**
     * ANDROID_ID; without one, a random UUID made once and kept under the device-id pref.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Settings.Secure.getString can return null, so both a null and an empty value fall
        // through to the stored identifier.
        if (!androidId.isNullOrEmpty()) {
            return androidId
        }
        var id = SharedPrefsHelper.getString(SharedPrefsHelper.deviceIdKey, "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            SharedPrefsHelper.put(SharedPrefsHelper.deviceIdKey, id)
        }
        return id
    }
}
