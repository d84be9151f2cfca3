/*
 * Sends a request through HttpRequest and turns its reply into listener calls. send first checks
 * connectivity, then builds an HttpRequest from the method, content type and timeouts, with this
 * object as its callback. The reply comes back through onCompleted, which reads a JSON envelope of
 * code, msg and data, or through onException. Both end in onSuccess or onError on the listener
 * stored by the latest send.
 */
package com.zenrotra.cjmgamesdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.callback.OnNetConnectCallback;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient implements OnNetConnectCallback {

    private String method = "POST";

    private String contentType = "application/json";

    private int connectTimeout = 10 * 1000;

    private int readTimeout = 10 * 1000;

    private Context context;

    private OnHttpRequestListener listener;

    private HttpRequest request;

    public HttpClient(Context context) {
        this.context = context;
    }

    private void notifyError(String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        if (network != null) {
            return network.isAvailable();
        }
        return false;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void send(RequestParams params, String urlString, OnHttpRequestListener listener) {
        this.listener = listener;
        if (!isNetworkAvailable()) {
            // With no active network no request is built and the listener gets an empty error
            // message.
            this.listener.onError("");
            return;
        }
        request =
                new HttpRequest(params, urlString, getMethod(), getContentType(),
                        getConnectTimeout(), getReadTimeout(), this);
        request.execute();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        // A null content type falls back to JSON.
        return contentType == null ? "application/json" : contentType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public void onCompleted(String result) {
        if (CommonUtils.isNotEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // optInt yields 0 when code is missing or not a number, so such replies take the
                // error path.
                int code = json.optInt("code");
                String msg = json.optString("msg");
                String data = json.optString("data");
                // Only code 1 counts as success; e.g. {"code":1,"msg":"ok","data":"x"} gives
                // onSuccess("ok", "x").
                if (code == 1) {
                    if (listener != null)
                        listener.onSuccess(msg, data);
                    return;
                } else {
                    notifyError(msg);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable replies are reported with the exception text as the message.
                result = "" + e.toString();
            }
        } else {
            // A null or empty reply is reported with a notice that the server returned nothing.
            result = "服务器没有返回任何数据：" + result;
        }
        notifyError(result);
    }


    @Override
    public void onException(String msg) {
        notifyError(msg);
    }

}
