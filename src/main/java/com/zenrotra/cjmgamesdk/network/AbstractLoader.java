/*
 * Downloads a URL into a file on a shared thread pool and reports each stage on the main thread.
 * Every callback, onStart included, is posted to one main-looper Handler, so callbacks arrive in
 * posting order. That order is onStart, zero or more onLoading, then exactly one of onSuccess or
 * onFailure.
 */
package com.zenrotra.cjmgamesdk.network;

import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmgamesdk.callback.OnDownLoadTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：在后台线程下载，回调在主线程
 */
public abstract class AbstractLoader {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent downloads run
     * side by side.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void downloadFile(final String url, final File file, final OnDownLoadTaskListener listener) {
        // Posted rather than called directly, so onStart runs on the main thread even when
        // downloadFile is called from a worker.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    // Only 200 counts as success, so other 2xx codes also fail. The check comes
                    // before the destination file is opened, so a failed response leaves an
                    // existing file untouched.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length, so listeners computing a
                    // percentage must allow total below zero.
                    final long total = connection.getContentLengthLong();
                    long current = 0;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Copied to a final local because the posted Runnable runs later,
                            // after current has moved on. For example, with full 8192-byte reads a
                            // 20000-byte body posts 8192, 16384 and 20000.
                            final long loaded = current;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoading(total, loaded);
                                }
                            });
                        }
                    }
                    // Posted only after try-with-resources has closed both streams, so the file is
                    // complete and closed when onSuccess receives it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    // Catches every exception, including a connect or read timeout after 10
                    // seconds. String.valueOf turns a null message into the text "null".
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(String.valueOf(e.getMessage()));
                        }
                    });
                } finally {
                    // Runs on every path, so the connection is released after failures as well as
                    // after success.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
