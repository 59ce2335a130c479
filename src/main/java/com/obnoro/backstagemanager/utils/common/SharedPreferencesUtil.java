/*
 * Wraps the app's private preferences file under FILE_NAME; each getInstance builds a small
 * wrapper around the application context.
 */
package com.obnoro.backstagemanager.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本应用唯一的 SharedPreferences 文件的读写。
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "backstage_manager";
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        // Using the application context means passing an Activity does not keep that Activity
        // alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每次按传入的 Context 取文件；系统自己缓存 SharedPreferences，不再另存静态实例。
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while getString sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }
}
