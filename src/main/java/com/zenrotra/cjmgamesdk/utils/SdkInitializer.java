/*
 * Lazily created singleton holding the context that RequestParams.create reads. getContext returns
 * null until init has run.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.content.Context;

/**
 * 保存应用上下文
 */
public class SdkInitializer {
    private static SdkInitializer instance;
    private Context context;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        // Stores the application context, so passing an activity does not keep that activity
        // referenced.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
