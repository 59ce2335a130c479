/*
 * Builds one Retrofit per HttpHelper instance on the first getRetrofit call and reuses it after
 * that. Its OkHttp client runs RequestInterceptor on every request, and responses are decoded by
 * ResponseConverterFactory and returned as RxJava Observables.
 */
package com.obnoro.backstagemanager.utils.network;

import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 创建 Retrofit：服务器地址取自 R.string.server_url，请求经 RequestInterceptor 加上公共请求头。
 */
public class HttpHelper {

    private Retrofit mRetrofit;

    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Timeouts: 10 seconds to connect, 20 seconds for each read or write.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getInstance().getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
