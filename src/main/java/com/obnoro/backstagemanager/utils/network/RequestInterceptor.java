/*
 * Rebuilds every outgoing request before sending it through the chain. The rebuilt request carries
 * the app package name as User-Agent, the stored token, the current time in milliseconds and a
 * keep-alive flag. It keeps the original method and body, and header replaces any earlier value of
 * the same name.
 */
package com.obnoro.backstagemanager.utils.network;

import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.utils.common.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器
 */

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Read on every call and not cached, so the header follows whatever BaseApplication holds
        // at send time.
        String token=BaseApplication.getInstance().getToken();

        // 重新请求
        Request request = original.newBuilder()
                .header("User-Agent", BaseApplication.getInstance().getPackageName())
                .header("token", token)
                .header("now", System.currentTimeMillis() + "")
                .header("keep-alive", "true")
                .method(original.method(), original.body())
                .build();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // On any failure the request, with its token and headers, is sent once more. A second
            // failure propagates.
            LogUtils.i("拦截器出现异常:" + e.toString());
            // 出错时重试
            response = chain.proceed(request);
        }
        return response;
    }
}
