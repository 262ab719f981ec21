/*
 * Stores and reads app settings in one private SharedPreferences file, which is opened lazily from
 * the application context. put chooses the typed setter from the value's runtime type. get chooses
 * the typed getter from the default's runtime type, so the default sets both the type and the
 * result for an absent key. The typed getters cast get's result, and the key constants name the
 * entries stored here.
 */
package com.xz.sakupedia.utils

import android.content.Context
import android.content.SharedPreferences
import com.xz.sakupedia.MyApplication

/**
 * SharedPreferences工具类
 */
object SharedPrefsHelper {
    private const val prefsName = "sakupedia_sp"   //设置SharedPreferences
    //懒加载
    private val preferencesLazy: SharedPreferences by lazy {
        // Runs on first access, so MyApplication.context must already be set before any read or
        // write.
        MyApplication.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    val deviceIdKey = "device_id_sp"
    val tokenKey = "token_sp"
    val customerIdKey = "customer_id_sp"
    val isShowLoginKey = "is_show_login"
    val isFirstInKey = "is_first_in"
    val isPrivacyKey = "is_privacy"
    val isFirstOpenKey = "is_first_open"
    val mobileKey = "mobile"       //手机号码
    val intonumKey = "intonum"

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy
    }

    /**
     * apply() updates memory at once and writes to disk in the background; other types, such as
     * Double or a Set, throw IllegalArgumentException.
     */
    fun put(key: String, value: Any) {
        val editor = getPreferences().edit()
        when (value) {
            is Long -> editor.putLong(key, value).apply()
            is Int -> editor.putInt(key, value).apply()
            is String -> editor.putString(key, value).apply()
            is Float -> editor.putFloat(key, value).apply()
            is Boolean -> editor.putBoolean(key, value).apply()
            else -> {
                throw IllegalArgumentException("SharedPreferences error")
            }
        }
    }

    /**
     * A null default, or one of an unsupported type, throws; reading a key stored as an Int with a
     * Long default makes SharedPreferences throw ClassCastException.
     */
    operator fun get(key: String, default: Any?): Any? {
        val prefs = getPreferences()
        return when (default) {
            is Int -> prefs.getInt(key, default)
            is String -> prefs.getString(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> {
                throw IllegalArgumentException("SharedPreferences error")
            }
        }
    }


    fun getString(key: String, default: String): String {
        return get(
            key,
            default
        ) as String
    }


    fun getInt(key: String, default: Int): Int {
        return get(
            key,
            default
        ) as Int
    }

    /**
     * Returns false for a missing key unless another default is given.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return get(key, default) as Boolean
    }
}
