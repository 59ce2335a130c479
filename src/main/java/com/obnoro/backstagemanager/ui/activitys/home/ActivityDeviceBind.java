/*
 * Opens the web page named by the launching intent in a WebView, adding the current user's id as a
 * userId query parameter. The header back button closes the screen, while the system back key
 * walks the WebView's history first and closes only when none is left.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

/**
 * 设备绑定：在 WebView 中打开侧滑菜单给出的地址（extra url），并带上当前用户 id（extra userID）。
 */
public class ActivityDeviceBind extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_device_bind);
        findViewById(R.id.mDeviceBindBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.mDeviceBindWeb);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接继续在本 WebView 中打开
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url only shows a toast; the screen stays open with a blank WebView.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, getString(R.string.str_device_bind_no_url));
            return;
        }
        // The separator depends on whether the url already has a query: "page" becomes
        // "page?userId=7", while "page?a=1" becomes "page?a=1&userId=7".
        mWebView.loadUrl(url + (url.contains("?") ? "&" : "?") + "userId=" + getIntent().getStringExtra("userID"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
