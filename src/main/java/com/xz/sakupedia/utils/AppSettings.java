/*
 * Keeps one Activity reference in a single static instance. attach, save and setCurrentActivity
 * all write the same field, load and getCurrentActivity read it, and detach sets it to null, so
 * load returns null until the next attach.
 */
package com.xz.sakupedia.utils;

import android.app.Activity;

/**
 * Holds the screen that is adding a record (KeepAccountsActivity) while it is open, for the
 * category adapters.
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();
    private Activity currentActivity;

    public static AppSettings getInstance() {
        return instance;
    }

    public static void attach(Activity activity) {
        instance.currentActivity = activity;
    }

    public static void detach() {
        instance.currentActivity = null;
    }

    public static Activity load() {
        return instance.currentActivity;
    }

    public static void save(Activity activity) {
        instance.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
