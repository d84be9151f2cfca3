/*
 * Reports a request outcome. Success carries an ActivateEntity, an AdEntity or a message string,
 * depending on the request.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnBaseResponseListener {
    void onFail(String msg);

    void onSuccess(Object o);
}
