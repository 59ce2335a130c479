/*
 * Wraps the UpdateHelper singleton in three static entry points for update checks. Each reads the
 * package name and, only when it is non-empty, initializes the helper with the application context
 * and a fixed accent color, turns on debug mode, then starts an automatic or a manual check.
 * Because init repeats on every call, the methods can be called in any order.
 */
package com.obnoro.backstagemanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;


public class AutoUpdateHelper {

    public static void checkForceUpdateSilent(Context mContext) {
        String packageName = mContext.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            UpdateHelper.getInstance().init(mContext.getApplicationContext(), Color.parseColor("#0A93DB"));
            UpdateHelper.getInstance().setDebugMode(true);
            // The interval argument is 1000 * 15 = 15,000 ms; the two automatic variants differ
            // only in the boolean, true here and false in checkUpdateSilent.
            UpdateHelper.getInstance().autoUpdate(packageName, true, 1000 * 15);
        }
    }

    public static void checkUpdateManual(Context mContext) {
        String packageName = mContext.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            UpdateHelper.getInstance().init(mContext.getApplicationContext(), Color.parseColor("#0A93DB"));
            UpdateHelper.getInstance().setDebugMode(true);
            UpdateHelper.getInstance().manualUpdate(packageName);
        }
    }

    public static void checkUpdateSilent(Context mContext) {
        String packageName = mContext.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            UpdateHelper.getInstance().init(mContext.getApplicationContext(), Color.parseColor("#0A93DB"));
            UpdateHelper.getInstance().setDebugMode(true);
            UpdateHelper.getInstance().autoUpdate(packageName, false, 1000 * 15);
        }
    }
}
