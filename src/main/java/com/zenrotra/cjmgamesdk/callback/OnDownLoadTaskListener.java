/*
 * Tracks one download: start, repeated progress with the total and the bytes so far, then either
 * the file or a failure message.
 */
package com.zenrotra.cjmgamesdk.callback;

import java.io.File;

public interface OnDownLoadTaskListener {
    void onStart();

    void onLoading(long total, long current);

    void onSuccess(File destFile);

    void onFailure(String msg);
}
