/*
 * Gives the game's script static, String-only entry points into AdManager. The analytics calls are
 * posted to the UI thread through the stored activity. The ad calls run directly on whatever
 * thread the bridge uses. setmActivity must run first, which AdManager.init does.
 */
package com.mellefen.bridge;

import android.app.Activity;
import android.util.Log;

/**
 * JavaScript调用java，
 * 静态类方法，js要能调用的话，参数和返回值必须是String或者宿主类型
 */
public class DelegateClass {
    /**
     * Null until setmActivity runs; any um* call before that throws NullPointerException.
     */
    private static Activity mActivity;

    public static void setmActivity(Activity activity){
        mActivity = activity;
    }


    // 执行友盟统计时无返回值的函数的案例
    public static void umStartLevel(String level){
        // setArg stores the level in the Runnable's own field and returns the Runnable, so it can
        // be built and passed in one expression.
        mActivity.runOnUiThread(new Runnable() {
            private String arg = "";

            public Runnable setArg(String a){
                arg = a;
                return this;
            }

            @Override
            public void run() {
                AdManager.getInstance().startLevel(arg);
            }
        }.setArg(level));
    }

    public static void umFinishLevel(String level){
        mActivity.runOnUiThread(new Runnable() {
            private String arg = "";

            public Runnable setArg(String a){
                arg = a;
                return this;
            }

            @Override
            public void run() {
                AdManager.getInstance().finishLevel(arg);
            }
        }.setArg(level));
    }

    public static void umFailLevel(String level){
        mActivity.runOnUiThread(new Runnable() {
            private String arg = "";

            public Runnable setArg(String a){
                arg = a;
                return this;
            }

            @Override
            public void run() {
                AdManager.getInstance().failLevel(arg);
            }
        }.setArg(level));
    }

    /**
     * Sends the level string itself as the event id through trackExtra, not as a level call.
     */
    public static void umJumpLevel(String level){
        mActivity.runOnUiThread(new Runnable() {
            private String arg = "";

            public Runnable setArg(String a){
                arg = a;
                return this;
            }

            @Override
            public void run() {
                AdManager.getInstance().trackExtra(arg);
            }
        }.setArg(level));
    }

    /**
     * The three strings become the event id and the single key/value pair of recordEvent.
     */
    public static void umOnEvent(String id,String key,String val){
        mActivity.runOnUiThread(new Runnable() {
            private String arg1 = "";
            private String arg2 = "";
            private String arg3 = "";

            public Runnable setArgs(String a,String b,String c){
                arg1 = a;
                arg2 = b;
                arg3 = c;
                return this;
            }

            @Override
            public void run() {
                AdManager.getInstance().recordEvent(arg1,arg2,arg3);
            }
        }.setArgs(id, key, val));
    }


    /**
     * 展示内推
     * position：位置信息 home、leftTop、rightTop
     */
    public static void showGif(String position) {
        // Unlike the um* methods, this is not posted to the UI thread; AdManager.showGif runs on
        // the caller's thread.
        Log.i("smil", "");
        AdManager.getInstance().showGif(position);
    }

    /**
     * 隐藏内推
     */
    public static void hideGif() {
        AdManager.getInstance().hideGif();
    }


    /**
     * 激励视频
     */
    public static void showRewardVideo() {
        Log.e("smil", "");
        AdManager.getInstance().showRewardVideo();
    }

    public static void showFullScreenVideo(){
        AdManager.getInstance().showFullScreenVideo();
    }
}
