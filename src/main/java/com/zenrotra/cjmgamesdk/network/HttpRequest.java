/*
 * Performs one HTTP request as an AsyncTask. doInBackground writes the optional JSON body and
 * reads the whole response. onPostExecute then hands the result to OnNetConnectCallback on the
 * main thread. A failure is carried between the two phases in the exception field instead of being
 * thrown, so the callback receives exactly one of onCompleted or onException.
 */
package com.zenrotra.cjmgamesdk.network;

import android.os.AsyncTask;

import com.zenrotra.cjmgamesdk.callback.OnNetConnectCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 在后台线程发送请求，结果在主线程回调
 */
public class HttpRequest extends AsyncTask<Void, Void, String> {
    private final RequestParams params;
    private final String url;
    private final String method;
    private final String contentType;
    private final int connectTimeout;
    private final int readTimeout;
    private final OnNetConnectCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread.
     */
    private Exception exception;

    public HttpRequest(RequestParams params, String url, String method, String contentType,
                       int connectTimeout, int readTimeout, OnNetConnectCallback callback) {
        this.params = params;
        this.url = url;
        this.method = method;
        this.contentType = contentType;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestProperty("Content-Type", contentType);
            // With null params no body is written and doOutput stays false.
            if (params != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    // toString gives the JSON text, encoded as UTF-8 whatever Content-Type was
                    // passed in.
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A non-200 status becomes an IOException, and its message, for example "HTTP 500",
            // reaches onException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 regardless of the charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            exception = e;
            // The null result is never delivered, because onPostExecute checks exception first.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (exception != null) {
            // Some exceptions have a null message, so toString supplies at least the class name.
            callback.onException(exception.getMessage() != null ? exception.getMessage() : exception.toString());
        } else {
            callback.onCompleted(result);
        }
    }
}
