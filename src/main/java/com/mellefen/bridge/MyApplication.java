/*
 * Sets up the ad, tracking and analytics SDKs in Application.onCreate, which runs before any
 * activity and so before AdManager.init. attachBaseContext installs MultiDex.
 */
package com.mellefen.bridge;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.anythink.core.b.j;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();


        //调试模式，正式包请关闭
        j.a(false);
        j.b(getApplicationContext());
        // Logs the value of j.a() under a version label, after the two calls above.
        Log.i("smil","TopOn SDK version: "+j.a());

        //TopOn广告
        j.a(getApplicationContext(), "", "");


        //热云
        Tracking.setDebugMode(false);
        // Tracking is set up here with the application as its context.
        Tracking.initWithKeyAndChannelId(this, "", "");
        Tracking.setRegisterWithAccountID("");

        //友盟
        UMConfigure.setLogEnabled(false);
        // Runs UMConfigure.init before the activity's UMGameAgent.init.
        UMConfigure.init(
                this,
                "", //上传开发者的appKey
                "default",  //渠道名
                UMConfigure.DEVICE_TYPE_PHONE,
                null //本参数可不设置或为null
        );
    }

    /**
     * 启用MultiDex分包
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // when onCreate needs them.
        MultiDex.install(this);
    }
}
