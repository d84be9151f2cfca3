/*
 * Checks the promo GIF that DelegateClass.showGif asks the SDK for. The tests cover where and how
 * big AdGifView lands on the content frame, that it is never added twice, and when it is reused.
 * They also check that results landing after a reset are dropped and what a click does for each ad
 * type SdkServer serves. showGif waits on the static AdGifManager.gifView, which the tests read
 * through the SDK and not through the activity.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.AdGifManager;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.callback.OnDisplayImgListener;
import com.zenrotra.cjmgamesdk.dialog.AdDialog;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.network.loader.ImageLoader;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.view.AdGifView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cjmserver.SdkServer;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/** The promo GIF: show, hide and click. The default screen is 320 x 470 px at density 1. */
public class PromoGifTest extends AppTestBase {

    /**
     * Counts the AdGifView children of the content frame, so a second added view would give 2.
     */
    private int gifViews() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdGifView) {
                count++;
            }
        }
        return count;
    }

    private AdGifView showGif(String position) {
        // Starts the game only once, so a test may show several GIFs in a row.
        if (activity == null) {
            startGame();
        }
        DelegateClass.showGif(position);
        // Waits for exactly one view whose image has been set.
        assertTrue(waitFor(() -> gifViews() == 1 && AdGifManager.gifView.getIvGifAd().getDrawable() != null));
        return AdGifManager.gifView;
    }

    @Test
    public void homeShowsTheServersAdWhereAdManagerPlacedIt() {
        AdGifView view = showGif("home");
        // scale 0.45: 117 px wide; x = 320 - 117, y = 470 / 2 - 320 * 0.55
        assertEquals(203f, view.getX(), 0f);
        assertEquals(59f, view.getY(), 0f);
        // 117 matches the full float width of 260 times 0.45, where 260 is what getFloatWidth
        // gives at its top clamp.
        assertEquals(117, view.getLayoutParams().width);
        assertEquals(SdkServer.GAME_NAME,
                ((TextView) view.findViewById(R.id.adGifView_tvGameName)).getText().toString());
        assertTrue(view.getIvGifAd().getDrawable() instanceof GifDrawable);
        // The success line is logged asynchronously, so the test waits for it instead of reading
        // it at once.
        assertTrue(waitFor(() -> logs("smil").contains("内推加载成功 gif广告显示成功")));
    }

    @Test
    public void unknownPositionShowsAtTheDefaultPlace() {
        AdGifView view = showGif("middle");
        // scale 0.3: 78 px wide; x = 320 - 78, y = 470 / 2
        assertEquals(242f, view.getX(), 0f);
        assertEquals(235f, view.getY(), 0f);
    }

    @Test
    public void requestWhileShowingIsIgnoredAndHideRemovesTheView() {
        AdGifView view = showGif("leftTop");
        // Called on the platform directly with other params; the view is still showing, so the
        // request is dropped.
        CJMPlatform.getInstance().showGifAd(new AdParams.Builder().setScale(1f).build());
        idle(500);
        assertSame(view, AdGifManager.gifView);
        assertEquals(1, gifViews());

        DelegateClass.hideGif();
        // The short idle lets any posted removal run.
        idle(10);
        assertEquals(0, gifViews());
    }

    @Test
    public void equalParamsKeepTheViewAndOthersReplaceIt() {
        AdGifView first = showGif("rightTop");
        DelegateClass.hideGif();
        AdGifView again = showGif("rightTop");
        // Hiding keeps the view, and the same position gives equal params, so the view is reused;
        // another position builds a new one.
        assertSame(first, again);
        DelegateClass.hideGif();
        assertNotSame(first, showGif("home"));
    }

    @Test
    public void aResultThatLandsAfterResetIsDropped() {
        startGame();
        DelegateClass.showGif("home");
        // The reset comes before the image request answers, so its result finds no activity and is
        // only logged.
        AdManager.getInstance().onDestroy();
        assertTrue(waitFor(() -> logs("smil").contains("activity为null，或者activity已经销毁")));
    }

    @Test
    public void aResultThatLandsAfterResetAndInitIsDropped() {
        startGame();
        DelegateClass.showGif("home");
        AdManager.getInstance().onDestroy();
        // init sets an activity again, yet the old request's result is still dropped and adds no
        // view.
        AdManager.getInstance().init(activity);
        assertTrue(waitFor(() -> logs("smil").contains("gif广告已取消显示或gif广告正在显示")));
        assertEquals(0, gifViews());
    }

    @Test
    public void eachImageRequestHearsItsOwnResult() {
        startGame();
        List<String> heard = new ArrayList<>();
        GifImageView shown = new GifImageView(activity);
        GifImageView missing = new GifImageView(activity);
        // The two display calls run at once with separate listeners; containsAll ignores order
        // because either may finish first.
        ImageLoader.getInstance().display(SdkServer.BASE + "/files/ad.gif", shown, 100, listener("first", heard));
        ImageLoader.getInstance().display(SdkServer.BASE + "/files/missing.gif", missing, 100, listener("second", heard));
        assertTrue(waitFor(() -> heard.size() == 2));
        assertTrue(heard.toString(), heard.containsAll(List.of("first shown", "second failed")));
        assertTrue(shown.getDrawable() instanceof GifDrawable);
        // A failed load leaves the view's drawable untouched, here null.
        assertEquals(null, missing.getDrawable());
    }

    private static OnDisplayImgListener listener(String name, List<String> heard) {
        return new OnDisplayImgListener() {
            @Override
            public void onDisplaySuccess() {
                heard.add(name + " shown");
            }

            @Override
            public void onDisplayFail(String msg) {
                heard.add(name + " failed");
            }
        };
    }

    @Test
    public void floatSizeClampsTheScale() {
        startGame();
        CJMPlatform platform = CJMPlatform.getInstance();
        // The results fit a width of 260 px and a height of 300 px times the scale clamped to 0.2
        // … 1: a scale of 0.1 gives 52 and 60, and a scale of 3 gives 260 and 300.
        assertEquals(52, platform.getFloatWidth(activity, 0.1f));
        assertEquals(260, platform.getFloatWidth(activity, 3f));
        assertEquals(60, platform.getFloatHeight(activity, 0.1f));
        assertEquals(300, platform.getFloatHeight(activity, 3f));
    }

    @Test
    public void clickOnAPageAdOpensItInTheDialog() {
        showGif("home").getIvGifAd().performClick();
        // With the default ad type the click opens a page, loaded into AdDialog's WebView.
        WebView webView = awaitDialog(AdDialog.class).rootView.findViewById(R.id.cjm_playad_dialog_webview);
        assertEquals(SdkServer.BASE + "/files/page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clickOnAPackageAdDownloadsAndInstallsIt() {
        // The server is already running; the type is changed before the game asks for an ad.
        server.adType = 2;
        showGif("home").getIvGifAd().performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is cached under the key CommonUtils.toKey makes from its URL; the .apk must
        // hold bytes, and the .zip with the same key must be gone.
        String key = CommonUtils.toKey(SdkServer.BASE + "/files/game.zip");
        File apkCache = new File(activity.getExternalCacheDir(), "apkCache");
        assertTrue(new File(apkCache, key + ".apk").length() > 0);
        assertFalse(new File(apkCache, key + ".zip").exists());
    }
}
