/*
 * Drives one GIF ad overlay for an Activity. init stores the activity and callback, checks the
 * game id and posts activation to the UI thread. requestGifAd builds or reuses the static gifView
 * and fetches ad info through AdInfoLoader, and renderGifAd then attaches the view to the
 * activity's content frame and sets its click handler. A static adState (1 idle, 2 loading, 3
 * showing) gates these steps, and hideGifAd and reset return it to 1. Results go to the callback
 * through CallbackNotifier, and requestGifAd and hideGifAd first check the activity that init
 * stored.
 */
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.zenrotra.cjmgamesdk.request.ActivationRequest;
import com.zenrotra.cjmgamesdk.request.AdInfoLoader;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.utils.CallbackNotifier;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.Logger;
import com.zenrotra.cjmgamesdk.utils.SdkInitializer;
import com.zenrotra.cjmgamesdk.view.AdGifView;

public class AdGifManager {

    private Activity activity;
    /**
     * Static, so the container and view are shared by every AdGifManager instance and stay until
     * reset clears them.
     */
    public static FrameLayout gifContainer;
    public static AdGifView gifView;
    private AdParams adParams;
    /**
     * Static like the view: 2 is set only in downloadGifInfo, and 3 only after a successful
     * render.
     */
    private static int adState=1;//1表示可用，2表示正在下载gif资源,3表示正在显示
    private AdCJMResultCallback callback;

    /**
     * Called on the UI thread once ad info arrives. It attaches the view only if the state is
     * still 2. If hideGifAd or reset moved it back to 1 while the request was in flight, the ad is
     * dropped, the state stays 1 and the callback gets a fail.
     */
    private void renderGifAd(final AdEntity adEntity, final AdParams adParams) {
        if (activity == null || activity.isFinishing()) {
            CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, "activity为null，或者activity已经销毁");
            return;
        }
        if (adState == 2 && gifView != null) {
            gifView.setAdEntity(adEntity);
            getGifContainer(activity).addView(gifView);
            // Moving to 3 makes requestGifAd ignore further calls until hideGifAd or reset.
            adState = 3;
            CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, "gif广告显示成功");
            Logger.getInstance().info("显示gif成功");
        }else {
            adState = 1;
            CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, "gif广告已取消显示或gif广告正在显示");
            return;
        }
        //点击广告事件
        gifView.getIvGifAd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.handleAdClick(activity,
                        adEntity,
                        adParams);
            }
        });
    }




    //获取gif广告资源信息
    private void downloadGifInfo(final AdParams adParams) {
        // Set before the request starts, so a second requestGifAd arriving meanwhile returns
        // early.
        adState = 2;
        // Kept for the result: a reset before it lands nulls the field, and renderGifAd drops it.
        final Activity host = activity;
        new AdInfoLoader(activity.getApplicationContext(), this.adParams).request(null, new OnBaseResponseListener() {
            @Override
            public void onFail(String reason) {
                Logger.getInstance().info("下载广告信息失败；reason = " + reason);
                adState = 1;
                CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, reason);
            }

            @Override
            public void onSuccess(final Object o) {
                // renderGifAd adds views, so it is posted to the UI thread of the activity
                // captured when the request began.
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        renderGifAd((AdEntity) o, adParams);
                    }
                });
            }
        });

    }

    //激活SDK
    private void activateSdk() {
        ActivationRequest activation = new ActivationRequest(activity);
        activation.request(null, new OnBaseResponseListener() {
            @Override
            public void onFail(String reason) {
                Logger.getInstance().info("激活失败；reson = " + reason);
                CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_INIT_FAIL, reason);
            }

            @Override
            public void onSuccess(Object o) {
                Logger.getInstance().info("激活成功；result = " + o.toString());
                CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_INIT_SUCCESS, o.toString());
            }
        });
    }

    //获取gif容器
    private FrameLayout getGifContainer(Activity activity) {
        if (gifContainer==null) {
                gifContainer = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        }
        return gifContainer;
    }


    // 获取游戏悬浮窗的宽度
    public int getFloatWindowWidth(Activity activity, float floatWindowScaling) {
        if (!CommonUtils.isActivityValid(activity)) {
            return 0;
        }
        if (floatWindowScaling < 0.2f) {   //1最大，0.2最小
            floatWindowScaling = 0.2f;
        }
        if (floatWindowScaling > 1f) {
            floatWindowScaling = 1f;
        }
        int width = (int) (floatWindowScaling * CommonUtils.dpToPx(activity, 260f));
        Logger.getInstance().info("悬浮窗的宽度：" + width);
        return width;
    }

    // 获取游戏悬浮窗的高度
    public int getFloatWindowHeight(Activity activity, float floatWindowScaling) {
        if (!CommonUtils.isActivityValid(activity)) {
            return 0;
        }
        if (floatWindowScaling < 0.2f) {  // 1最大，0.2最小
            floatWindowScaling = 0.2f;
        }
        if (floatWindowScaling > 1f) {
            floatWindowScaling = 1f;
        }
        int height = (int) (floatWindowScaling * CommonUtils.dpToPx(activity, 300f));
        Logger.getInstance().info("悬浮窗的高度：" + height);
        return height;
    }

    /**
     * 下边几个方法为空实现
     */
    public void onStart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onCreate(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }


    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onPause(Activity activity) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onResume(Activity activity) {

    }


    /**
     * 初始化回调
     */
    public void init(Activity activity, AdCJMResultCallback callback) {
        // activity and callback are stored before the game-id check, so they stay set even when
        // init reports INIT_FAIL.
        this.activity = activity;
        this.callback = callback;
        if (CommonUtils.getGameId(activity).isEmpty()) {
            CallbackNotifier.getInstance().sendResult(callback, AdCJMResultCallback.CJMCallbackEnum.CJM_INIT_FAIL, "gameID为空");
            return;
        }
        // SdkInitializer runs only when the game id is non-empty; activation then reports
        // asynchronously.
        SdkInitializer.getInstance().init(this.activity.getApplicationContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activateSdk();
            }
        });

    }

    /**
     * 释放资源，重置状态并解除引用
     */
    public void reset(Activity activity) {
        // Returning to 1 lets the next requestGifAd start over, and with gifView null it builds a
        // fresh view.
        adState = 1;
        //解除引用
        gifContainer = null;
        gifView = null;
        this.activity = null;

    }


    /**
     * gif方法
     *
     * @param adParams 广告的一些数据
     */
    public void requestGifAd(final AdParams adParams) {
        if (!CommonUtils.isActivityValid(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                Logger.getInstance().info("显示gif");
                // Only state 1 passes. A request made while loading or showing is logged and
                // ignored, and the callback is not notified.
                if (adState == 2 || adState == 3) {
                    Logger.getInstance().info("gif广告正在下载或正在显示");
                    return;
                }
                // The first request adopts the given params. Later calls with params equal by
                // AdParams.equals reuse gifView, while different params replace it. On the first
                // call the params are equal, so only the null check below creates the view.
                if (AdGifManager.this.adParams == null) {
                    AdGifManager.this.adParams = adParams;
                }
                if (!(AdGifManager.this.adParams.equals(adParams))) {//若不相等，创建新的gif
                    AdGifManager.this.adParams = adParams;
                    gifView = new AdGifView(activity, AdGifManager.this.adParams);
                    Logger.getInstance().info("创建新的gifView");
                }
                if (gifView == null) {//gifView为空时重新创建一个gifView
                    Logger.getInstance().info("gifView为空，重新创建");
                    gifView = new AdGifView(activity, AdGifManager.this.adParams);
                }
                downloadGifInfo(AdGifManager.this.adParams);
            }
        });
    }



    /**
     * 在主线程中隐藏gif广告
     */
    public void hideGifAd() {
        if (!CommonUtils.isActivityValid(activity)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.getInstance().info("隐藏gif");
                // With no view nothing changes. Called during loading, it sets the state to 1, and
                // renderGifAd then discards the pending result.
                if (gifView != null) {
                    getGifContainer(activity).removeView(gifView);
                    adState = 1;
                }
            }
        });
    }
}
