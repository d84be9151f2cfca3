/*
 * Reports whether an image was displayed, with a message when it failed.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnDisplayImgListener {
    void onDisplaySuccess();

    void onDisplayFail(String msg);
}
