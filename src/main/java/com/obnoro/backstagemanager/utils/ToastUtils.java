/*
 * Shows short messages through one shared custom Toast that is built on first use and then reused,
 * so later calls only change its text and show it again.
 */
package com.obnoro.backstagemanager.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnoro.backstagemanager.R;

public class ToastUtils {

    private static Toast mToast;

    private static TextView mTipText;

    public static void showToast(Context mContext, String mTipStr) {
        // Built only once, with the first caller's context: the layout is inflated, stretched to
        // full width and centered, and its TextView is kept in mTipText for later calls.
        if (mToast == null) {
            mToast = new Toast(mContext);
            View mView = LayoutInflater.from(mContext).inflate(R.layout.user_login_toast_view, null);
            mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mToast.setView(mView);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mTipText = (TextView) mView.findViewById(R.id.mUserLoginToastTxt);
        }
        mTipText.setText(mTipStr);
        mToast.show();
    }

}
