/*
 * Retrofit converter factory that returns a GsonResponseBodyConverter for every response type, all
 * sharing one Gson instance.
 */
package com.obnoro.backstagemanager.utils.network;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应解析工厂：每个响应都交给 GsonResponseBodyConverter，先检查 code 再用 Gson 解析。
 */
class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is made for each requested type, so each one knows which class to parse
        // into.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
