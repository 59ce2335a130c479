/*
 * Gson model for base data loaded by type; a JsonElement accepts an object, array, primitive or
 * JSON null, and toString renders it as JSON text.
 */
package com.obnoro.backstagemanager.ui.bean.store;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 按类型加载的基础数据：{"code":1,"contents":...}。调用方只打印它，contents 按原样保留。
 */
public class BaseDataBean {

    private int code;
    @SerializedName("contents")
    private JsonElement contents;

    @Override
    public String toString() {
        return "BaseDataBean{" +
                "code=" + code +
                ", contents=" + contents +
                '}';
    }
}
