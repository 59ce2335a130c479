/*
 * Thin wrappers over android.util.Log at info and debug levels; the one-argument overloads log
 * under the fixed TAG, the two-argument ones under the caller's tag.
 */
package com.obnoro.backstagemanager.utils.common;

import android.util.Log;

/**
 * 日志工具：不带 tag 时使用默认 tag。
 */
public class LogUtils {
    private static final String TAG = "backstagemanager";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
