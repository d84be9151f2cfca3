/*
 * Lazily created singleton that hands SDK results to an AdCJMResultCallback on the main thread
 * through a main-looper Handler.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;

/**
 * 在主线程回调结果
 */
public class CallbackNotifier {
    private static CallbackNotifier instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CallbackNotifier getInstance() {
        if (instance == null) {
            instance = new CallbackNotifier();
        }
        return instance;
    }

    public void sendResult(final AdCJMResultCallback callback, final AdCJMResultCallback.CJMCallbackEnum which, final String data) {
        if (callback == null) {
            return;
        }
        // Always posted, even from the main thread, so the callback runs on a later loop pass and
        // never inside the caller's stack. A null callback simply drops the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(which, data);
            }
        });
    }
}
