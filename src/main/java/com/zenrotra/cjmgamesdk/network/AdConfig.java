package com.zenrotra.cjmgamesdk.network;

import com.zenrotra.cjmgamesdk.SdkConfig;

public class AdConfig {

    public static final String advertisementUrl = buildAdvertisementUrl();

    private static String buildAdvertisementUrl() {
        if (SdkConfig.isTestMode) {
            return "http://ads.example:9000/advertisement";
        } else {
            return "http://172.16.0.133:9000/advertisement";
        }
    }
}
