/*
 * Routes error and info messages to Android's logcat under one fixed tag, with a global switch
 * that silences every call when turned off.
 */
package com.xz.sakupedia.utils;

import android.util.Log;

public class AppLog {
    /**
     * Public and mutable, so any caller can turn logging off at runtime; log checks it on every
     * call.
     */
    public static boolean enabled = true;

    public static void logError(String content) {
        log(Level.e, content);
    }

    public static void logInfo(String content) {
        log(Level.i, content);
    }

    private static void log(Level level, String content) {
        if (!enabled)
            return;
        switch (level) {
            case v:
                Log.v("xzLog", content);
                break;
            case d:
                Log.d("xzLog", content);
                break;
            case w:
                Log.w("xzLog", content);
                break;
            case e:
                Log.e("xzLog", content);
                break;
            case i:
                Log.i("xzLog", content);
                break;
        }

    }

    public enum Level {
        v, d, i, w, e
    }
}
