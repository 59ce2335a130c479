/*
 * Used as an onErrorResumeNext function, it turns any error in a request chain into a failed
 * Observable with a uniform exception. HTTP status failures, parse errors, I/O errors and server
 * ApiExceptions each become an ApiException with a code and text. Anything else becomes a plain
 * RuntimeException with the localized unknown-error text.
 */
package com.obnoro.backstagemanager.utils.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.utils.common.StringUtils;

import java.io.IOException;
import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 全局错误转换，onErrorResumeNext
 */
public class ErrorFunc1<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        Throwable ex;
        if (throwable instanceof HttpException) { //HTTP错误
            HttpException httpEx = (HttpException) throwable;
            Response<?> response = httpEx.response();
            // Used unformatted when Retrofit has no response. Otherwise the status code, such as
            // 404, is formatted into the same resource string.
            String errorMessage = StringUtils.getStringById(R.string.str_internet_error);
            if (response != null) {
                int errorCode = response.code();
                errorMessage = String.format(StringUtils.getStringById(R.string.str_internet_error), errorCode);
            }
            // Code 0; the text goes where getErrorMessage() reads it.
            ex = new ApiException(0, errorMessage);

        } else if (throwable instanceof IllegalArgumentException || throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {//解析异常
            // Parse failures are reported under the null-data code, -3, so the text becomes
            // "获取的数据为NULL".
            ex = new ApiException(ApiException.API_EXCEPTION_NULL_DATA);
        } else if (throwable instanceof ConnectException || throwable instanceof IOException) {//连接错误
            // ConnectException is itself an IOException, so both give code 1001 and the network
            // failure text.
            ex = new ApiException(ApiException.NET_WORK_ERROR);
        } else if (throwable instanceof ApiException) {//服务器返回的错误
            ApiException apiException = (ApiException) throwable;
            // The server's text is replaced with a fixed one.
            if (apiException.getCode() == ApiException.USER_NO_LOGIN) {
                ex = new ApiException(ApiException.USER_NO_LOGIN, "用户未登陆");
            } else {
                // Rebuilds the exception with the same code and the resolved text, so a null text
                // becomes "未知错误".
                ex = new ApiException(apiException.getCode(), apiException.getErrorMessage());
            }
        } else {//未知错误
            ex = new RuntimeException(StringUtils.getStringById(R.string.unknow_error));
        }
        return Observable.error(ex);
    }
}
