/*
 * Gson model of the change-password reply: getCode gives the status, while the prompt text read
 * from "contents" is reachable only through toString.
 */
package com.obnoro.backstagemanager.ui.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * 修改密码结果：{"code":1,"contents":"提示文字"}。
 */
public class MessageContract {

    private int code;
    @SerializedName("contents")
    private String message;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MessageContract{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
