/*
 * Picks the advertisement endpoint by test mode and derives the activate and identify endpoints by
 * swapping that path word.
 */
package com.zenrotra.cjmgamesdk.network;

import com.zenrotra.cjmgamesdk.SdkConfig;

public class AdConfig {

    public static final String advertisementUrl = buildAdvertisementUrl();

    /**
     * Keep below advertisementUrl: static fields initialize in order and buildUrl reads it.
     */
    public static final String activateUrl = buildUrl("activate");

    public static final String identifyUrl = buildUrl("identify");

    private static String buildAdvertisementUrl() {
        if (SdkConfig.isTestMode) {
            return "http://ads.example:9000/advertisement";
        } else {
            return "http://172.16.0.133:9000/advertisement";
        }
    }

    private static String buildUrl(String path) {
        return advertisementUrl.replace("advertisement", path);
    }
}
