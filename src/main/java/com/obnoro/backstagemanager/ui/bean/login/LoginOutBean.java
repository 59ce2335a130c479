/*
 * Gson model of the logout reply: Gson skips every key without a matching field, leaving only code
 * for getCode and toString.
 */
package com.obnoro.backstagemanager.ui.bean.login;

/**
 * 退出登录结果：{"code":1,"contents":...}，只读取 code。
 */
public class LoginOutBean {

    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoginOutBean{" +
                "code=" + code +
                '}';
    }
}
