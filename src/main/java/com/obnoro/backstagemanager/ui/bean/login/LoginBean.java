/*
 * Gson model of the login reply: getCode gives the status, and getContents gives the nested object
 * whose getToken returns the token string; toString prints both levels for logging.
 */
package com.obnoro.backstagemanager.ui.bean.login;

import com.google.gson.annotations.SerializedName;

/**
 * 登录结果：{"code":1,"contents":{"token":"..."}}，两种登录方式共用。
 */
public class LoginBean {

    private int code;
    @SerializedName("contents")
    private Contents contents;

    public int getCode() {
        return code;
    }

    /**
     * Null when the reply has no "contents" key, so check it before calling getToken.
     */
    public Contents getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "code=" + code +
                ", contents=" + contents +
                '}';
    }

    public static class Contents {
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "Contents{" +
                    "token='" + token + '\'' +
                    '}';
        }
    }
}
