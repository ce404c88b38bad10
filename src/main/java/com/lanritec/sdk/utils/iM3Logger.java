/*
 * Every method checks the static sEnabled flag before calling android.util.Log, so a disabled
 * logger formats nothing; methods without a tag use TAG, and d, i and w each forward their
 * one-argument form to the tagged one.
 */
package com.lanritec.sdk.utils;

import android.util.Log;

/**
 * The library's log: android.util.Log behind one on/off switch, which LanriTecApi.init sets.
 */
public final class iM3Logger {

    private static final String TAG = "LanriTec";

    /**
     * False by default, so nothing is logged until setEnabled(true); every method reads it at call
     * time, so a change takes effect on the next call.
     */
    private static boolean sEnabled;

    private iM3Logger() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (sEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * The throwable's toString becomes the message and Log also records its stack trace; this and
     * e differ only in level.
     */
    public static void d(Throwable throwable) {
        if (sEnabled) {
            Log.d(TAG, throwable.toString(), throwable);
        }
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (sEnabled) {
            Log.i(tag, message);
        }
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void w(String tag, String message) {
        if (sEnabled) {
            Log.w(tag, message);
        }
    }

    public static void e(Throwable throwable) {
        if (sEnabled) {
            Log.e(TAG, throwable.toString(), throwable);
        }
    }
}
