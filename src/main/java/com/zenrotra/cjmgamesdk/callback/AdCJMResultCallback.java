/*
 * Receives SDK results as one of four init or GIF outcomes, with a string payload.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface AdCJMResultCallback {
    enum CJMCallbackEnum {
        CJM_INIT_SUCCESS, CJM_INIT_FAIL, CJM_SHOWGIF_SUCCESS, CJM_SHOWGIF_FAIL
    }

    void onCallback(CJMCallbackEnum cjmCallbackEnum, String data);
}
