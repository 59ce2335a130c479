/*
 * Holds process-wide state for the app. onCreate publishes the instance for getInstance and starts
 * the Baidu map SDK. The token and sms id are kept in fields backed by SharedPreferences. Readers
 * load a value from preferences only while the cached field is empty, and writers update both the
 * field and preferences, so values survive a restart. cleanToken erases the stored token and sends
 * the user to LoginActivity in a fresh task.
 */
package com.obnoro.backstagemanager;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.obnoro.backstagemanager.ui.activitys.login.LoginActivity;
import com.obnoro.backstagemanager.utils.common.SharedPreferencesUtil;

public class BaseApplication extends Application {
    public static BaseApplication instance;
    private String mToken = "";
    private String smsId = "";
    private String BaseTop100Url;

    public String getBaseTop100Url() {
        return BaseTop100Url;
    }

    public void setBaseTop100Url(String baseTop100Url) {
        BaseTop100Url = baseTop100Url;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // A failure in map SDK setup is logged and swallowed, so the rest of application start-up
        // still runs.
        try {
            //初始化百度地图
            initBaiDuMapSDK();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sky", "error : " + e.getMessage());
        }
    }

    public String getSmsId() {
        if (TextUtils.isEmpty(smsId)) {
            smsId = SharedPreferencesUtil.getInstance(BaseApplication.this).getString("smsId", "");
        }
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
        SharedPreferencesUtil.getInstance(this).putString("smsId", smsId);
    }

    private void initBaiDuMapSDK() {
        //在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        //初始化地图
        SDKInitializer.initialize(getApplicationContext());
    }

    public synchronized void saveToken(String token) {
        mToken = token;
        SharedPreferencesUtil.getInstance(BaseApplication.this).putString("token", mToken);
    }

    /**
     * Stores "" and nulls the field, so the next getToken finds it empty, rereads preferences and
     * returns "". NEW_TASK is needed to start an activity from the application context, and
     * CLEAR_TASK drops the screens already open.
     */
    public synchronized void cleanToken() {
        SharedPreferencesUtil.getInstance(BaseApplication.this).putString("token", "");
        mToken = null;
        Intent mIntent = new Intent(this, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }

    public synchronized String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = SharedPreferencesUtil.getInstance(BaseApplication.this).getString("token", "");
        }
        return mToken;
    }

    /**
     * Throws until onCreate has assigned instance, so callers must not run before the application
     * is created.
     */
    public synchronized static BaseApplication getInstance() {
        if (null == instance)
            throw new RuntimeException("BaseApplication 没有初始化");
        return instance;
    }
}
