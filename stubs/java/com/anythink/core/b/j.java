// Stand-in for the ad SDK's entry (init, debug flag, version text); the ad service is not rebuilt.
package com.anythink.core.b;

import android.content.Context;
import android.util.Log;

public class j {
    public static final String TAG = "AdSdk";
    private static boolean debug;

    public static void a(boolean debug) {
        j.debug = debug;
    }

    public static void b(Context context) {
        Log.i(TAG, "integration check, debug " + debug);
    }

    public static String a() {
        return "stand-in 1.0";
    }

    public static void a(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId);
    }
}
