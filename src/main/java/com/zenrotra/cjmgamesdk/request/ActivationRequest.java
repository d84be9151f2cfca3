/*
 * Sends the activation request and, on success, parses the reply into an ActivateEntity. It stores
 * the entity, may open the update and identity dialogs, then notifies the listener. It uses the
 * caller's params or fresh common ones, and adds the first-activation flag, screen resolution and
 * MAC address. Passing params therefore modifies that object. Parse failures and HTTP errors both
 * end in onFail, and nothing is stored.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;

import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.dialog.IdentifyTipDialog;
import com.zenrotra.cjmgamesdk.dialog.UpdateDialog;
import com.zenrotra.cjmgamesdk.entity.ActivateEntity;
import com.zenrotra.cjmgamesdk.entity.IdentifityEntity;
import com.zenrotra.cjmgamesdk.network.AdConfig;
import com.zenrotra.cjmgamesdk.network.HttpClient;
import com.zenrotra.cjmgamesdk.network.RequestParams;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活请求：保存激活信息，按需弹出更新及实名提示
 */
public class ActivationRequest {
    private final Activity activity;

    public ActivationRequest(Activity activity) {
        this.activity = activity;
    }

    public void request(RequestParams requestParams, final OnBaseResponseListener listener) {
        RequestParams params = requestParams != null ? requestParams : RequestParams.create();
        // Read before the request and cleared only after a successful parse, so a failed
        // activation sends true again next time.
        params.put("isFirstActivate", String.valueOf(AppPrefs.isFirstActivate(activity)));
        params.put("resolution", DeviceInfo.getScreenResolution(activity));
        params.put("mac", DeviceInfo.getMacAddress());
        new HttpClient(activity).send(params, AdConfig.activateUrl, new OnHttpRequestListener() {
            @Override
            public void onSuccess(String msg, String data) {
                ActivateEntity entity;
                try {
                    entity = new ActivateEntity(new JSONObject(data));
                } catch (JSONException e) {
                    listener.onFail(e.toString());
                    return;
                }
                AppPrefs.saveActivateEntity(activity, entity);
                AppPrefs.setFirstActivate(activity, false);
                // A non-empty link alone triggers the update dialog; isMust is not consulted here.
                if (CommonUtils.isNotEmpty(entity.getLink())) {//有新版本
                    new UpdateDialog().showDialog(activity);
                }
                // Never null here, because the JSON constructor substitutes a default entity.
                IdentifityEntity identifity = entity.getIdentifityEntity();
                // Prompts when the user is not verified and either verification is forced or
                // reminders remain. For example, myState 0, nameUpState 0 and a remind count of 2
                // still shows the dialog, while myState 1 never does.
                if (identifity.getMyState() == 0 && (identifity.getNameUpState() == 1
                        || AppPrefs.getIdentityRemindNum(activity) > 0)) {//未实名认证
                    new IdentifyTipDialog().showDialog(activity);
                }
                listener.onSuccess(entity);
            }

            @Override
            public void onError(String msg) {
                listener.onFail(msg);
            }
        });
    }
}
