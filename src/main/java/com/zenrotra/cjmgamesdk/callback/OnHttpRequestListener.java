/*
 * Gets a message and a data string on success, or an error message.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnHttpRequestListener {
    void onSuccess(String msg, String data);

    void onError(String msg);
}
