/*
 * Carries a numeric result code and a readable text through the network layer as an unchecked
 * exception. Codes come from the server's JSON, from HTTP or transport failures, or from local
 * parse checks. The int-only constructor looks the text up in getApiExceptionMessage, while the
 * two-argument one keeps the caller's text. Callers read the pair back through getCode and
 * getErrorMessage.
 */
package com.obnoro.backstagemanager.utils.network;

import com.obnoro.backstagemanager.utils.common.LogUtils;

/**
 * RxJava 错误异常
 */

public class ApiException extends RuntimeException {

    /**
     * GSON解析异常错误
     */
    public static final int API_GSON_PARSER_EXCEPTION = -2147483647;

    /**
     * 网络错误
     */
    public static final int NET_WORK_ERROR = 1001;

    /**
     * token 过期
     */
    public static final int API_EXCEPTION_TOKEN_EXPIRE = 401;

    /**
     * 获取的数据为NULL
     */
    public static final int API_EXCEPTION_NULL_DATA = -3;

    /**
     * 异常码
     */
    private int code;
    public static final int SERVER_ERROR = 100;
    public static final int USER_NO_LOGIN  =3;//未登录

    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_NO_CHANGE_ERROR = 202;//无更改
    public static final int REQUEST_UNAUTHORIZED_ERROR = 401;//未授权
    public static final int REQUEST_PARAM_ERROR = 501;//参数错误
    public static final int REQUEST_SYSTEM_ERROR =500;//系统错误
    public static final int REQUEST_VERIFICATION_ERROR = 417;//验证错误
    public static final int REQUEST_ACCESS_ERROR = 405;//禁止访问，未登录或非法登录状态
    public static final int REQUEST_DATA_NO_EXIST_ERROR = 550;//数据不存在
    public static final int NOT_FOUND= 400;//网页没找到

    /**
     * 登入凭证已经被登录
     */
    public static final int ALEADY_INUSING=421;


    private String message;
    private String data;

    /**
     * Resolves the text from the code table below, so new ApiException(417) carries "验证错误", and a
     * code without a case gets "未知错误". Throwable's own detail message is left unset here.
     */
    public ApiException(int resultCode) {
        LogUtils.i("相应的错误文字  构造器1");
        this.message= getApiExceptionMessage(resultCode);
        this.code=resultCode;
    }

    /**
     * Keeps the given text as is, even when the code has its own table entry.
     */
    public ApiException(int resultCode, String message) {
        LogUtils.i("相应的错误文字  构造器2"+message);
        this.message=message;
        this.code=resultCode;
    }
    /**
     * Falls back to "未知错误" whenever no text was stored, as after the String-only constructor.
     */
    public String getErrorMessage(){
        LogUtils.i("相应的错误文字");
        return message!=null? message:"未知错误";
    }



    /**
     * 构造
     *
     * @param detailMessage 异常信息
     */
    public ApiException(String detailMessage) {
        // Sets only Throwable's detail message, so code stays 0 and the private message stays
        // null.
        super(detailMessage);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 异常码
     */
    public int getCode() {
        return code;
    }



    /**
     * 获取正确的response的message
     */
    public static String getApiExceptionMessage(int code) {
        LogUtils.i("sky","code = "+code);
        String message;
        // Some codes share one text: 1001 and ERROR.NET_DEAD both give the network failure text.
        // Declared codes with no case, such as 1, 421 and API_GSON_PARSER_EXCEPTION, fall to the
        // default.
        switch (code) {
            case  REQUEST_NO_CHANGE_ERROR:
                message = "无更改";
                break;
            case NOT_FOUND:
                message = "网页没找到";
                break;
            case  REQUEST_DATA_NO_EXIST_ERROR:
                message = "数据不存在";
                break;
            case  REQUEST_ACCESS_ERROR:
                message = "禁止访问(未登录或非法登录状态)";
                break;
            case  REQUEST_VERIFICATION_ERROR:
                message = "验证错误";
                break;
            case  REQUEST_SYSTEM_ERROR:
                message="系统错误";
                break;
            case REQUEST_PARAM_ERROR:
                message="参数错误";
                break;
            case API_EXCEPTION_NULL_DATA:
                message = "获取的数据为NULL";
                break;
            case SERVER_ERROR:
                message ="服务器错误";
                break;
            case NET_WORK_ERROR:
            case ERROR.NET_DEAD:
                message = "网络连接失败,请检查您的网络";
                break;
            case USER_NO_LOGIN:
                message = "用户未登录或用户信息失效,请重新登陆";
                break;
            // REQUEST_UNAUTHORIZED_ERROR has the same value, 401, so it also resolves to this
            // text.
            case API_EXCEPTION_TOKEN_EXPIRE:
                message="未授权!帐号或者密码错误!";
                 break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
