// Stand-in for the 360 app-store update SDK, which no registry serves: only the members this app calls.
// There is no store to ask here, so every check answers "no update".
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    private static UpdateHelper sInstance;
    private Context mContext;
    private boolean mDebugMode;

    public static synchronized UpdateHelper getInstance() {
        if (sInstance == null) sInstance = new UpdateHelper();
        return sInstance;
    }

    /** color themes the update dialog, which "no update" never shows. */
    public void init(Context context, int color) {
        mContext = context.getApplicationContext();
    }

    /** Debug mode logs each check. */
    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    /** A silent check: nothing is shown when there is no update. */
    public void autoUpdate(String packageName, boolean force, long interval) {
        log("auto check " + packageName + " (force=" + force + ", interval=" + interval + "ms): no update");
    }

    public void manualUpdate(String packageName) {
        log("manual check " + packageName + ": no update");
        Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    private void log(String message) {
        if (mDebugMode) Log.d(TAG, message);
    }
}
