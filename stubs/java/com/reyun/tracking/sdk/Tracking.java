// Stand-in for the attribution service's SDK: logs what it is given.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    public static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        // Only logged here, whereas Reyun's SDK initializes and starts reporting.
        Log.i(TAG, "init key=" + appKey + " channel=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register " + accountId);
    }
}
