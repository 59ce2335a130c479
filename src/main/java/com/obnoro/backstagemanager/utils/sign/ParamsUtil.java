/*
 * Builds the JSON params string for a request: it copies the caller's map, adds the token and
 * serializes the copy with the shared Gson.
 */
package com.obnoro.backstagemanager.utils.sign;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * params = JSON 对象(Gson，不转义 HTML，null 值省略)：参数表的副本再加 "token":token；调用方的 Map 不被修改。
 */
public class ParamsUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String initialParames(Map<String, Object> params, String token) {
        Map<String, Object> copy = new HashMap<>(params);
        // A "token" key already in params is overwritten by this argument.
        copy.put("token", token);
        return GSON.toJson(copy);
    }
}
