/*
 * Asks the server for the ad in the slot given by AdParams.getAdId and turns the JSON reply into
 * an AdEntity for the listener. Common params are created when none are passed. A passed object
 * has adId added to it in place.
 */
package com.zenrotra.cjmgamesdk.request;

import android.content.Context;

import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.network.AdConfig;
import com.zenrotra.cjmgamesdk.network.HttpClient;
import com.zenrotra.cjmgamesdk.network.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取内推广告信息
 */
public class AdInfoLoader {
    private final Context context;
    private final AdParams adParams;

    public AdInfoLoader(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
    }

    public void request(RequestParams requestParams, final OnBaseResponseListener listener) {
        RequestParams params = requestParams != null ? requestParams : RequestParams.create();
        params.put("adId", adParams.getAdId());
        new HttpClient(context).send(params, AdConfig.advertisementUrl, new OnHttpRequestListener() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // A reply that is not a JSON object goes to onFail with the JSONException
                    // text. Missing fields still parse, becoming empty strings or 0.
                    listener.onSuccess(new AdEntity(new JSONObject(data)));
                } catch (JSONException e) {
                    listener.onFail(e.toString());
                }
            }

            @Override
            public void onError(String msg) {
                listener.onFail(msg);
            }
        });
    }
}
