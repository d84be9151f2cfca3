/*
 * Lazily created singleton facade that routes every SDK call to one AdGifManager. init hands over
 * the activity and result callback, and later show, hide, size and activity-event calls all reach
 * that same manager. State set by init is therefore shared by every later call in the process.
 */
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;

/**
 * SDK入口
 */
public class CJMPlatform {
    private static CJMPlatform instance;
    private final AdGifManager adGifManager = new AdGifManager();

    public static CJMPlatform getInstance() {
        if (instance == null) {
            instance = new CJMPlatform();
        }
        return instance;
    }

    public void init(Activity activity, AdCJMResultCallback callback) {
        // Every call goes to this one manager, so a second init reaches the same object as the
        // first.
        adGifManager.init(activity, callback);
    }

    public void showGifAd(AdParams adParams) {
        adGifManager.requestGifAd(adParams);
    }

    public void dismissAd() {
        adGifManager.hideGifAd();
    }

    /**
     * AdGifView calls this and getFloatHeight with the scale from AdParams to size the floating
     * view.
     */
    public int getFloatWidth(Activity activity, float scale) {
        return adGifManager.getFloatWindowWidth(activity, scale);
    }

    public int getFloatHeight(Activity activity, float scale) {
        return adGifManager.getFloatWindowHeight(activity, scale);
    }

    public void onDestroy(Activity activity) {
        // Both calls always run, onDestroy first and then reset, on the same manager.
        adGifManager.onDestroy(activity);
        adGifManager.reset(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adGifManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        adGifManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
