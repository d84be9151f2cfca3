/*
 * Static helpers shared across the SDK. They read the game id from manifest metadata, validate
 * text, names and phone numbers, convert dp, dismiss the keyboard, install APKs and make MD5 cache
 * keys. handleAdClick ties several of these together. A page ad opens AdDialog, while a package ad
 * is downloaded into a cache file named from the MD5 of its link.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.zenrotra.cjmgamesdk.dialog.AdDialog;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.network.loader.FileDownloader;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 校验及常用工具
 */
public class CommonUtils {
    /** 清单中保存游戏id的meta-data名 */
    public static final String GAME_ID_KEY = "CJM_GAME_ID";

    public static String getGameId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Read with get rather than getString, because a numeric meta-data value is stored as
            // an Integer and String.valueOf turns it back into text. Missing metadata or a missing
            // key gives an empty string.
            if (metaData != null && metaData.get(GAME_ID_KEY) != null) {
                return String.valueOf(metaData.get(GAME_ID_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isActivityValid(Activity activity) {
        // A finishing activity counts as invalid even before it is destroyed.
        return activity != null && !activity.isFinishing();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isValid(String text) {
        // Unlike isNotEmpty, this rejects a whitespace-only string such as "  ".
        return text != null && text.trim().length() > 0;
    }

    /** 2到15个汉字，可含"·" */
    public static boolean isValidName(String name) {
        // matches requires the whole string to fit, so a single Latin letter or a space anywhere
        // makes it fail.
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    /** 11位大陆手机号 */
    public static boolean isValidPhone(String phone) {
        // Whole-string match, so a leading "+" country code or spaces make a number fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 点击输入框以外区域时隐藏软键盘
     */
    public static void setupInputView(View view) {
        // Returning false from the listener leaves the touch unconsumed, so the view still
        // receives it after the keyboard is hidden.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            });
        }
        // Recurses into every child, so calling it on a root covers the whole tree. It replaces
        // any touch listener a view already had.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupInputView(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * 安装apk
     */
    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, file URIs cannot be shared with other apps, so a FileProvider content
        // URI with read permission is used instead. The authority must match a provider declared
        // as packageName + ".cjmfileprovider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cjmfileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * url转为可作文件名的key（MD5）
     */
    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number non-negative, and %032x left-pads with zeros, so a digest
            // with leading zero bits still gives 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the decimal hashCode, which can be negative and is much shorter.
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * 点击内推：网页类型打开页面，安装包类型下载后安装
     */
    public static void handleAdClick(Activity activity, AdEntity adEntity, AdParams adParams) {
        // Types other than 1 and 2 fall through both branches, so such a click does nothing.
        if (adEntity.getType() == AdEntity.TYPE_PAGE) {
            new AdDialog().showAd(activity, adEntity.getLink());
        } else if (adEntity.getType() == AdEntity.TYPE_PACKAGE) {
            Context context = activity.getApplicationContext();
            String link = adEntity.getLink();
            // The same link always maps to the same cache file name: the link's MD5 plus ".zip".
            FileDownloader.download(context, link, FileCache.getApkCacheFile(context, toKey(link) + ".zip"));
        }
    }
}
