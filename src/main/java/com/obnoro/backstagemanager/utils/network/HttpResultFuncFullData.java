/*
 * Identity mapping that passes each whole response on unchanged, envelope included.
 */
package com.obnoro.backstagemanager.utils.network;

import rx.functions.Func1;

/**
 * 服务器返回值处理（全数据处理）
 */
public class HttpResultFuncFullData<T> implements Func1<T, T> {

    @Override
    public T call(T httpResult) {
        return httpResult;
    }
}
