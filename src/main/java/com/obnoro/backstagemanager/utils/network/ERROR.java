package com.obnoro.backstagemanager.utils.network;

/**
 * .RxJava 异常码
 */

public class ERROR {
    /**
     * 网络错误
     */
    public static final int NET_WORK_ERROR = 1001;

    /**
     * 网络中断，请检查您的网络状态
     */
    public static final int NET_DEAD = 1002;



}
