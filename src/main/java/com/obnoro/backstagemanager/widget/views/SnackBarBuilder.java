/*
 * Static helpers that show a TSnackbar over an activity's root view. The context passed in is cast
 * to Activity. The three showSnackToast methods all go through showSnackBarTop2Bottom, passing a
 * fixed Prompt. Both show methods build the snackbar with the same calls. Only
 * showSnackBarTop2Bottom skips the call when the context is null or the activity is finishing.
 */
package com.obnoro.backstagemanager.widget.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.obnoro.backstagemanager.R;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

public class SnackBarBuilder {
    public static void showSnackBarTop2Bottom(Context context, String mess, Prompt style) {
        if(context!=null&&!((Activity) context).isFinishing()) {
            // getRootView on the content view returns the window's top view, so the bar is
            // attached above the decor.
            ViewGroup viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
            TSnackbar tSnackbar = TSnackbar.make(viewGroup, mess, 0, 0);
            // SUCCESS is applied first as the default. A non-null style then replaces it, and a
            // null style gets a black background colour set on top.
            tSnackbar.setPromptThemBackground(Prompt.SUCCESS);
            if (style == null) {
                tSnackbar.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            } else {
                tSnackbar.setPromptThemBackground(style);
            }
            tSnackbar.show();
        }
    }

    public static void showSnackBarBottom2Top(Context context, String mess, Prompt style) {
        // Unlike the other method, this runs without any null or finishing check, so the caller
        // must pass a live Activity.
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
        TSnackbar tSnackbar = TSnackbar.make(viewGroup, mess, 0, 0);
        tSnackbar.setPromptThemBackground(Prompt.SUCCESS);
        if (style == null)
            tSnackbar.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        else
            tSnackbar.setPromptThemBackground(style);
        tSnackbar.show();
    }

    /**
     * 弹出吐司成功提示
     */
    public static void showSnackToastSuccess(Context context,String text){
        showSnackBarTop2Bottom(context, text, Prompt.SUCCESS);
    }

    /**
     * 弹出吐司失败提示
     */
    public static void showSnackToastError(Context context,String text){
        showSnackBarTop2Bottom(context, text, Prompt.ERROR);
    }

    /**
     * 弹出吐司警示提示
     */

    public static void showSnackToastWARNING(Context context,String text) {
        showSnackBarTop2Bottom(context, text, Prompt.WARNING);
    }
}
