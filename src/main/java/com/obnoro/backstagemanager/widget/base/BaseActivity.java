/*
 * Base activity holding one lazily created ProgressDialog. Showing and dismissing it can both be
 * called repeatedly without effect beyond the first; enterNewActivity forwards to startActivity.
 */
package com.obnoro.backstagemanager.widget.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类：加载中对话框和页面跳转。
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mLoadingDialog;

    /**
     * 首次调用时创建对话框，点击外部不会关闭；已在显示时不重复显示。
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // The null check lets callbacks dismiss before any dialog has been shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void enterNewActivity(Intent intent) {
        startActivity(intent);
    }
}
