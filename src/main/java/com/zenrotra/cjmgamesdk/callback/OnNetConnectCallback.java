/*
 * Receives the raw response body on completion, or an exception message.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnNetConnectCallback {
    void onCompleted(String result);

    void onException(String msg);
}
