/*
 * Runtime-permission helper: it checks one permission and, if it is not granted, starts the system
 * request.
 */
package com.obnoro.backstagemanager.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 手机相关工具。
 */
public class PhoneUtil {

    /**
     * 已授权返回 true；未授权时向用户申请（结果回到 onRequestPermissionsResult）并返回 false。
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous; requestCode must be distinct within the activity so its
        // callback can tell this request apart.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
