/*
 * Downloads an installable package at most once at a time per URL and installs it. A static map
 * marks URLs in progress, and if a non-empty .apk already sits beside the target file it is
 * installed instead. A finished download is renamed to that .apk path and installed. Start and
 * failure post toast messages through one shared handler, which uses the context from the latest
 * call.
 */
package com.zenrotra.cjmgamesdk.network.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenrotra.cjmgamesdk.network.AbstractLoader;
import com.zenrotra.cjmgamesdk.callback.OnDownLoadTaskListener;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileDownloader extends AbstractLoader {

    private static Map<String, Boolean> loadingMap;

    private static Context appContext;
    private static ToastHandler handler;

    public static void download(final Context context, final String url, File file) {
        appContext = context;
        if (handler == null) {
            handler = new ToastHandler();
        }
        if (loadingMap == null) {
            loadingMap = new HashMap<String, Boolean>();
        }

        // Set true in onStart and false on success or failure; null or false lets the download go
        // ahead.
        if (loadingMap.get(url) != null && loadingMap.get(url)) {
            Logger.getInstance().info(url + "; " + "该文件正在下载！");
            return;
        }

        // Every ".zip" in the path becomes ".apk", e.g. /cache/game.zip gives /cache/game.apk; a
        // path without it stays unchanged.
        final String apkPath = file.getAbsolutePath().replace(".zip", ".apk");
        final File apkFile = new File(apkPath);
        if (installApkIfPresent(context, apkFile)) {
            Logger.getInstance().info("文件已存在，直接安装！");
            return;
        }

        downloadFile(url, file, new OnDownLoadTaskListener() {

            @Override
            public void onStart() {
                Logger.getInstance().info("" + url);
                loadingMap.put(url, true);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(File destFile) {
                loadingMap.put(url, false);
                Logger.getInstance().info("" + destFile.getAbsolutePath());
                destFile.renameTo(apkFile);
                installApkIfPresent(context, apkFile);
            }

            @Override
            public void onFailure(String msg) {
                loadingMap.put(url, false);
                Logger.getInstance().info("" + msg);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onLoading(long total, long current) {
                // Percent done as a truncated integer, e.g. 512 of 2048 bytes logs 25%.
                Logger.getInstance().info("" + (int) ((float) current / (float) total * 100) + "%");
            }
        });
    }

    private static boolean installApkIfPresent(Context context, File apkFile) {
        // length() is 0 for a missing file, so this needs an existing, non-empty file whose path
        // ends in .apk.
        if (apkFile != null && apkFile.length() != 0
                && apkFile.getAbsolutePath().endsWith(".apk")) {
            CommonUtils.install(context, apkFile);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built without a looper, so it binds to the thread that first calls download; what 1 marks a
     * start, 2 a failure.
     */
    private static class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(appContext, "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
