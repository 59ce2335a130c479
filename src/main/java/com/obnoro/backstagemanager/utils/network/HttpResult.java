/*
 * Models a server reply whose JSON holds an int "code" and a "contents" payload of type T, which
 * Gson maps through the SerializedName annotations. HttpResultFunc unwraps it to the payload.
 */
package com.obnoro.backstagemanager.utils.network;

import com.google.gson.annotations.SerializedName;

/**
 * 拦截器处理后返回值
 */

public class HttpResult<T> {
    @SerializedName("code")
    private int mResultCode;
    @SerializedName("contents")
    T mData;

    public int getmResultCode() {
        return mResultCode;
    }

    public void setmResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public T getmData() {
        return mData;
    }

    public void setmData(T mData) {
        this.mData = mData;
    }

    /**
     * Leaves out the subjects part when contents is null.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("code=" + mResultCode + " contents=");
        if (mData != null) {
            sb.append(" subjects:" + mData.toString());
        }
        return sb.toString();
    }
}
