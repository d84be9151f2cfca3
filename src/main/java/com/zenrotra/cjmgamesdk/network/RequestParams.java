/*
 * Builds a flat JSON object of string pairs that HttpRequest sends as the body through toString.
 * create fills the common game and device fields from the context held by SdkInitializer, so
 * SdkInitializer.init must have run first. The request classes then add their own keys to the
 * result.
 */
package com.zenrotra.cjmgamesdk.network;

import android.content.Context;

import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.DeviceInfo;
import com.zenrotra.cjmgamesdk.utils.SdkInitializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数，以JSON发送
 */
public class RequestParams {
    private final JSONObject json = new JSONObject();

    /**
     * 创建带有公共参数（游戏id、设备id、平台、型号、系统版本）的请求参数
     */
    public static RequestParams create() {
        Context context = SdkInitializer.getInstance().getContext();
        RequestParams params = new RequestParams();
        params.put("gameId", CommonUtils.getGameId(context));
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("platform", DeviceInfo.getPlatform());
        params.put("model", DeviceInfo.getModel());
        params.put("osVersion", DeviceInfo.getOsVersion());
        return params;
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns an empty string when the key is absent.
     */
    public String get(String key) {
        return json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
