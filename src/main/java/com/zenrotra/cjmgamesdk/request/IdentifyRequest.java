/*
 * Submits identity verification and, on success, records the result in the stored ActivateEntity.
 * params must hold the submitted fields, including idCard. It must also be non-null, because the
 * success path reads idCard back from it.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;

import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.entity.IdentifityEntity;
import com.zenrotra.cjmgamesdk.network.AdConfig;
import com.zenrotra.cjmgamesdk.network.HttpClient;
import com.zenrotra.cjmgamesdk.network.RequestParams;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;
import com.zenrotra.cjmgamesdk.utils.IdCardValidator;

/**
 * 实名认证提交：成功后保存实名状态（1 成年，2 未满18周岁）
 */
public class IdentifyRequest {
    private final Activity activity;

    public IdentifyRequest(Activity activity) {
        this.activity = activity;
    }

    public void submit(final RequestParams params, final OnBaseResponseListener listener) {
        new HttpClient(activity).send(params, AdConfig.identifyUrl, new OnHttpRequestListener() {
            @Override
            public void onSuccess(String msg, String data) {
                // Falls back to a blank entity, and then a blank identity entity, so a successful
                // submission is recorded even when activation never stored one.
                ActivateEntity entity = AppPrefs.loadActivateEntity(activity);
                if (entity == null) {
                    entity = new ActivateEntity();
                }
                if (entity.getIdentifityEntity() == null) {
                    entity.setIdentifityEntity(new IdentifityEntity());
                }
                // Adulthood comes from the birth date in the submitted id, not from the reply. An
                // id whose date cannot be parsed counts as not adult and stores 2.
                entity.getIdentifityEntity().setMyState(IdCardValidator.isAdult(params.get("idCard")) ? 1 : 2);
                AppPrefs.saveActivateEntity(activity, entity);
                // Passes the server message string, not the entity.
                listener.onSuccess(msg);
            }

            @Override
            public void onError(String msg) {
                listener.onFail(msg);
            }
        });
    }
}
