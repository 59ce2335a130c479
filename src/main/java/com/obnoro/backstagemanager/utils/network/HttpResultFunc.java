package com.obnoro.backstagemanager.utils.network;

import com.obnoro.backstagemanager.utils.common.LogUtils;

import rx.functions.Func1;

/**
 * 服务器返回值处理
 */

public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        LogUtils.d("httpResult:"+httpResult);
        // A null httpResult throws NullPointerException here.
        LogUtils.d("httpResult.getmResultCode:"+httpResult.getmResultCode());
        // Only 1, the converter's success code, and 421 return the data. Other codes throw with a
        // fixed message in place of the server's.
        if (httpResult.getmResultCode() == ApiException.REQUEST_SUCCESS||httpResult.getmResultCode() == ApiException.ALEADY_INUSING) {//结果码为421时同样需返回数据
            return httpResult.getmData();
        } else {
            throw new ApiException(httpResult.getmResultCode(), "JSON数据不合法");
        }
    }
}
