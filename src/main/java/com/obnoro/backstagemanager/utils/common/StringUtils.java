/*
 * Resolves string resources through the BaseApplication singleton, so callers need no Context of
 * their own.
 */
package com.obnoro.backstagemanager.utils.common;

import com.obnoro.backstagemanager.BaseApplication;

/**
 * 按资源 ID 取字符串。
 */
public class StringUtils {

    public static String getStringById(int id) {
        return BaseApplication.getInstance().getString(id);
    }
}
