/*
 * Gson model of the SMS-code request reply: the nested Content holds the smsId read from
 * "contents", and the outer int code is read but has no getter.
 */
package com.obnoro.backstagemanager.ui.bean.home.person;

import com.google.gson.annotations.SerializedName;

/**
 * 短信验证码请求结果：{"code":1,"contents":{"smsId":"..."}}，smsId 随验证码一起提交。
 */
public class ChangePswBean {

    private int code;
    @SerializedName("contents")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("smsId")
        private String smsId;

        public String getSmsId() {
            return smsId;
        }
    }
}
