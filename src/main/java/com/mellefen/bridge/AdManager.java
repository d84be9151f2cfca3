/*
 * Connects a Cocos2d-x game to three SDKs: UMGameAgent and MobclickAgent for analytics,
 * CJMPlatform for a floating GIF ad, and the anythink classes for a banner, a rewarded video and a
 * full-screen video. The app calls init once with the running Cocos2dxActivity, and every later
 * call reads that stored activity. Results go back to the game's script by evaluating strings such
 * as AppDelegate.videoCb() on the GL thread. The activity forwards its resume, pause, destroy,
 * activity-result and permission callbacks to the matching methods here.
 */
package com.mellefen.bridge;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.a.b.b;
import com.anythink.a.b.c;
import com.anythink.core.b.l;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdManager {
    private static String pendingTag = "";

    /**
     * Lazily created by getInstance, but init overwrites it with the object it runs on, so the
     * script bridge in DelegateClass reaches the object that was actually initialised.
     */
    private static AdManager instance = null;

    /**
     * Static and set only in init; every SDK call and screen measurement here reads it, so nothing
     * works before init runs.
     */
    private static Cocos2dxActivity cocosActivity = null;

    //--------------------------------- TopOn ------------------------------------
    private com.anythink.c.b.a rewardVideoAd;               // 激励视频
    /**
     * Passed to the ad constructor once, in initRewardVideo; changing it afterwards has no effect
     * on the existing ad object. The same holds for the other placement ids.
     */
    private String rewardPlacementId = "";                   // 激励视频广告位
    private com.anythink.b.b.a fullVideoAd;                     // 全屏视频
    private String fullVideoPlacementId = "";                 // 全屏视频广告位
    private String bannerPlacementId = "";                  // banner广告位
    /**
     * Sits at the bottom of the content view, 150 dp tall, and holds bannerView.
     */
    private FrameLayout bannerContainer;                       // 在cocos视图基础上展示banner容器
    private c bannerView;                              // TopOn广告banner
    /**
     * The activity's android.R.id.content layout, which the banner container is added to.
     */
    private FrameLayout rootContainer;                         // cocos视图容器

    //--------------------------------- 超级梦 ------------------------------------
    private AdCJMResultCallback cjmCallback;
    /**
     * Set to true as soon as CJMPlatform.init returns, without waiting for any callback; showGif
     * and hideGif do nothing while it is false.
     */
    private Boolean sdkReady = false;
    /**
     * True between a showGif and the next hideGif, so at most one GIF ad is tracked as visible at
     * a time.
     */
    private Boolean gifShowing = false;
    private int gifOffsetX = 0;
    private int gifOffsetY = 0;
    /**
     * Ad id for the "home" position; gifAdIdSecondary is used for both top corners.
     */
    private String gifAdIdPrimary = "";
    private String gifAdIdSecondary = "";


    /**
     * Time in ms of the last fallback reload for the rewarded video; 0 means none has happened
     * yet, so the first one is never throttled.
     */
    private static long lastRewardVideoTime;
    private static long lastFullVideoTime;

    /**
     * Not synchronized; it relies on being reached from one thread, or after init has already set
     * instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 初始化统计、banner、内推及视频广告
     */
    public void init(Cocos2dxActivity cocosActivity) {
        instance = this;
        AdManager.cocosActivity = cocosActivity;
        // The script bridge's static methods post work through this activity, so it must be set
        // before the script calls any um* method.
        DelegateClass.setmActivity(AdManager.cocosActivity); // cocos环境的activity同步给js反射使用的类

        UMGameAgent.init(AdManager.cocosActivity);

        // All four setups read cocosActivity, so they must follow the assignment above; initBanner
        // also measures the screen and adds views, so it needs the window to exist.
        initBanner();
        initCjmPlatform();
        initRewardVideo();
        initFullVideo();
    }


    // ---------------------------- umeng start ---------------------------------------

    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * Sends one event carrying a map with exactly one key/value pair.
     */
    public void recordEvent(String eventID, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(cocosActivity, eventID, map);
    }

    // ---------------------------- umeng end ---------------------------------------


    // ---------------------------- chaoji start ---------------------------------------

    private void initCjmPlatform() {
        // The callback only logs the GIF success and failure results; the game is not notified of
        // either.
        cjmCallback = new AdCJMResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum cjmCallbackEnum, String data) {
                switch (cjmCallbackEnum) {
                    case CJM_SHOWGIF_SUCCESS://成功
                        Log.i("smil", "内推加载成功 " + data);
                        break;
                    case CJM_SHOWGIF_FAIL://失败
                        Log.i("smil", "" + data);
                        break;
                    default:
                        break;
                }
            }
        };
        CJMPlatform.getInstance().init(cocosActivity, cjmCallback);
        sdkReady = true;
    }

    /**
     * Position "home", "leftTop" or "rightTop" picks the ad id, scale and anchor; any other value
     * keeps scale 0.3 and the initial adId. position must not be null, because a switch on a
     * String throws NullPointerException for null.
     */
    public void showGif(String position) {
        if (!sdkReady) {
            Log.i("smil", "未初始化完成");
            return;
        }
        // A visible GIF is dismissed before the new one is placed, so calling this again just
        // moves or replaces it.
        if (gifShowing) {
            Log.i("smil", "");
            hideGif();
        }

        float scale = 0.3f;
        String adId = "";

        switch (position) {
            case "home": //主页
                adId = gifAdIdPrimary;
                scale = 0.45f;
                break;
            case "leftTop": //左上角
                adId = gifAdIdSecondary;
                scale = 0.4f;
                break;
            case "rightTop": //右上角
                adId = gifAdIdSecondary;
                scale = 0.4f;
                break;
            default:
                break;
        }
        Log.i("smil", "");

        // The floating view's pixel size comes from CJMPlatform for the chosen scale, and it is
        // used to keep the view inside the right edge.
        int width = CJMPlatform.getInstance().getFloatWidth(cocosActivity, scale);
        int height = CJMPlatform.getInstance().getFloatHeight(cocosActivity, scale);

        int winWidth = getScreenWidth();
        int winHeight = getScreenHeight();

        // The default anchor is flush with the right edge at half the screen height: on a
        // 1080x2340 screen with width 300, x = 780 and y = 1170.
        int gifX = winWidth - width;
        int gifY = winHeight / 2;

        // For "home" y is raised by 55% of the screen width, computed in double and then
        // truncated: on 1080x2340, 1170 - 594.0 gives 576. "leftTop" pins the view to (0, 0) and
        // "rightTop" keeps the right-edge x with y = 0.
        if (position.equals("home")) {
            adId = gifAdIdPrimary;
            gifY = (int) (gifY - winWidth * 0.55);
        } else if (position.equals("leftTop")) {
            adId = gifAdIdSecondary;
            gifX = 0;
            gifY = 0;
        } else if (position.equals("rightTop")) {
            adId = gifAdIdSecondary;
            gifY = 0;
        }

        Log.e("smil", "gifX:" + gifX + " gifY:" + gifY + "scale:" + scale);
        Log.e("smil", "width:" + width + " height:" + height);
        Log.e("smil", "winWidth:" + winWidth + " winHeigh:" + winHeight);

        AdParams adParams = new AdParams.Builder()
                .setX(gifX)//内推位置，X，Y轴
                .setY(gifY)
                .setAlpha(1.0f)
                .setFloatColor(null)//浮标颜色
                .setGameNameTextColor(null)//内推文字颜色
                .setRotate(0)//旋转角度
                .setScale(scale)//设置缩放
                .setAdId(adId)
                .build();
        CJMPlatform.getInstance().showGifAd(adParams);
        // Set only after showGifAd has been called; a failure reported later through cjmCallback
        // does not reset it.
        gifShowing = true;
    }

    /**
     * Does nothing unless the SDK is ready and a GIF is marked as showing, so extra calls are
     * harmless.
     */
    public void hideGif() {
        if (!sdkReady) {
            Log.i("smil", "未初始化完成");
            return;
        }
        if (!gifShowing) {
            Log.i("smil", "");
            return;
        }
        Log.i("smil", "");
        CJMPlatform.getInstance().dismissAd();
        gifShowing = false;
    }

    /**
     * Return the screen width
     *
     * @return screen width,unit px
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getScreenWidth() {
        // getRealMetrics gives the full display size including system bars, so the result can be
        // larger than the app's visible window.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = cocosActivity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Return the screen height
     *
     * @return screen height,unit px
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = cocosActivity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm.heightPixels;
    }


    // ---------------------------- chaoji end ---------------------------------------


    // ---------------------------- topon start ---------------------------------------
    private void initBanner() {
        //创建广告容器
        bannerContainer = new FrameLayout(cocosActivity);
        // Full width and dpToPx(150) tall, with gravity bottom and centred, so the container
        // covers the bottom strip of the content view above the game.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(150)
        );
        //底部居中
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer.setLayoutParams(params);

        rootContainer = cocosActivity
                .getWindow()
                .getDecorView()
                .getRootView()
                .findViewById(android.R.id.content);
        rootContainer.addView(bannerContainer);

        //创建bannerView
        bannerView = new c(cocosActivity);
        // Reads bannerPlacementId as it is at init time.
        bannerView.setPlacementId(bannerPlacementId);

        //设置广告位大小
        int width = getScreenWidth();
        // The banner takes the full real screen width, and its height wraps its content.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        //底部居中
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerView.setLayoutParams(bannerParams);

        // 添加到容器
        bannerContainer.addView(bannerView);

        bannerView.setBannerAdListener(new b() {
            @Override
            public void a() {
                Log.e("smil", "onBannerLoaded");
            }

            @Override
            public void a(l adError) {
                Log.e("smil", "onBannerFailed:" + adError.f());
                // On this error the listener calls bannerView.a() again after 10000 ms. The
                // Handler is created inside the callback, so it posts to the Looper of the thread
                // that delivered it.
                new Handler().postDelayed(new Runnable() {//延迟10秒重新加载
                    public void run() {
                        bannerView.a();
                    }
                }, 10000);
            }

            @Override
            public void d(com.anythink.core.b.a entity) {
                Log.e("smil", "onBannerAutoRefreshed");
            }

            @Override
            public void b(l adError) {
                Log.e("smil", "onBannerAutoRefreshFail:" + adError.f());
            }

            @Override
            public void a(com.anythink.core.b.a entity) {
            }

            @Override
            public void b(com.anythink.core.b.a entity) {
            }

            // Detaches bannerView from whatever parent holds it; no code in this class adds it
            // back.
            @Override
            public void c(com.anythink.core.b.a entity) {
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                }
            }
        });

        // The banner's first a() call happens here, after the listener has been attached.
        bannerView.a();
    }

    /**
     * dp转换为px
     */
    public int dpToPx(float dp) {
        // Converts to pixels and rounds to the nearest int: with density 2.75, 150 dp gives 150 *
        // 2.75 + 0.5 = 413.0, so 413.
        final float scale = cocosActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initRewardVideo() {
        rewardVideoAd = new com.anythink.c.b.a(this.cocosActivity, rewardPlacementId);
        rewardVideoAd.a(new com.anythink.c.b.c() {
            @Override
            public void a(com.anythink.core.b.a adInfo) {
            }

            @Override
            public void a() {
            }

            @Override
            public void b(com.anythink.core.b.a adInfo) {
            }

            @Override
            public void a(l adError) {
                Log.e("smil", "onRewardedVideoAdFailed:" + adError.f());
                // As with the banner, a() is called again 10000 ms after this error, on the
                // callback thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rewardVideoAd.a();
                        Log.e("smil", "");
                    }
                }, 10000);
            }

            @Override
            public void d(com.anythink.core.b.a adInfo) {
            }

            @Override
            public void a(l adError, com.anythink.core.b.a adInfo) {
                Log.e("smil", "onRewardedVideoAdPlayFailed:" + adError.f());
                // The game hears videoFail("empty") here, the same message the not-ready path in
                // showRewardVideo sends, so the script cannot tell the two cases apart.
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.videoFail(\"empty\")");
                    }
                });
                rewardVideoAd.a();
            }

            @Override
            public void e(com.anythink.core.b.a adInfo) {
                // The only path that sends videoCb() to the game. evalString has to run on the GL
                // thread, where the script engine runs, so the call is posted there.
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.videoCb()");
                        Log.e("smil", "onReward");
                    }
                });
            }

            @Override
            public void c(com.anythink.core.b.a adInfo) {
                // a() is called again here so the next showRewardVideo can find b() true.
                rewardVideoAd.a();
            }
        });
        rewardVideoAd.a();
    }

    /**
     * 激励视频
     */
    public void showRewardVideo() {
        // When rewardVideoAd is null this does nothing and the game gets no callback, unlike
        // showFullScreenVideo, which at least logs.
        if (this.rewardVideoAd != null) {
            if (this.rewardVideoAd.b()) {
                Log.i("smil", "");
                rewardVideoAd.a(this.cocosActivity);
            } else {
                Log.e("smil", "reward video ad is not ready");
                // When b() is false the game is told at once, then a() may be called again.
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.videoFail(\"empty\")");
                    }
                });

                // The a() call is throttled to one per 3000 ms: if the last call was at t=10000
                // and now is 12000, the gap is 2000, so no call; at 13500 the gap of 3500 allows
                // it and updates the timestamp.
                long current = System.currentTimeMillis();
                boolean isEnable = 0L == this.lastRewardVideoTime
                        || current - this.lastRewardVideoTime > 3000L;
                if (isEnable) {
                    this.lastRewardVideoTime = current;
                    rewardVideoAd.a();
                }
            }
        }
    }

    private void initFullVideo() {
        fullVideoAd = new com.anythink.b.b.a(cocosActivity, fullVideoPlacementId);
        fullVideoAd.a(new com.anythink.b.b.c() {
            @Override
            public void a(com.anythink.core.b.a adInfo) {

            }

            @Override
            public void b(com.anythink.core.b.a adInfo) {

            }

            // a() is called again before the game is notified, so the next show can have an ad
            // ready.
            @Override
            public void c(com.anythink.core.b.a adInfo) {
                fullVideoAd.a();
                // fullVideoCb("empty") is sent both here and on the not-ready path in
                // showFullScreenVideo, so the script gets the same message in both cases.
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.fullVideoCb(\"empty\")");
                    }
                });
            }

            @Override
            public void d(com.anythink.core.b.a adInfo) {

            }

            @Override
            public void a() {

            }

            @Override
            public void a(l adError) {
                Log.e("smil", "onInterstitialAdLoadFail:" + adError.f());
                // a() is called again 10000 ms after this error.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        fullVideoAd.a();
                        Log.e("smil", "");
                    }
                }, 10000);
            }

            @Override
            public void e(com.anythink.core.b.a adInfo) {
            }

            @Override
            public void b(l adError) {
                Log.e("smil", "onInterstitialAdVideoError:" + adError.f());
                // On this error a() is called again at once, with no delay and no message to the
                // game.
                fullVideoAd.a();
            }
        });
        fullVideoAd.a();
    }

    public void showFullScreenVideo() {
        if (this.fullVideoAd != null) {
            if (this.fullVideoAd.b()) {
                Log.i("smil", "");
                fullVideoAd.a(this.cocosActivity);
            } else {
                Log.e("smil", "full video ad is not ready");
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.fullVideoCb(\"empty\")");
                    }
                });
                // Uses the same 3000 ms throttle as showRewardVideo, with its own timestamp.
                long current = System.currentTimeMillis();
                boolean isEnable = 0L == this.lastFullVideoTime
                        || current - this.lastFullVideoTime > 3000L;
                if (isEnable) {
                    this.lastFullVideoTime = current;
                    fullVideoAd.a();
                }
            }
        } else {
            // No callback reaches the game when fullVideoAd is null.
            Log.e("smil", "没有初始化全屏视频广告...");
        }
    }

    // ---------------------------- topon end ---------------------------------------

    public void onResume() {
        // Must be called from the activity's onResume (and onPause below) for both analytics
        // agents to see the session.
        MobclickAgent.onResume(this.cocosActivity);
        UMGameAgent.onResume(this.cocosActivity);
    }

    public void onPause() {
        MobclickAgent.onPause(this.cocosActivity);
        UMGameAgent.onPause(this.cocosActivity);
    }

    /**
     * Only CJMPlatform is told about destruction; the banner and video objects are left as they
     * are.
     */
    public void onDestroy() {
        CJMPlatform.getInstance().onDestroy(this.cocosActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CJMPlatform.getInstance().onActivityResult(this.cocosActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CJMPlatform.getInstance().onRequestPermissionsResult(this.cocosActivity, requestCode, permissions, grantResults);
    }

    /**
     * Records an event by id alone, without the attribute map that recordEvent adds.
     */
    public void trackExtra(String param){
        MobclickAgent.onEvent(cocosActivity, param);
    }
}
