// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The stand-in map and location classes need no setup. */
    public static void initialize(Context context) {
    }
}
