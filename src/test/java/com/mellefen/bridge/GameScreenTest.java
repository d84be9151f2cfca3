/*
 * Checks what the game screen does with the outside SDKs: start-up initialisation, the bottom
 * banner, the video results handed to the game script, and level and lifecycle analytics.
 * RecordingMobclickAgent replaces MobclickAgent's static methods through the Config shadow, so
 * Umeng calls land in a list instead of running; the other checks read ShadowLog by tag.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.zenrotra.cjmgamesdk.AdGifManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Config(shadows = GameScreenTest.RecordingMobclickAgent.class)
public class GameScreenTest extends AppTestBase {

    /** Records what reaches Umeng's analytics. */
    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        /**
         * Static, so it outlives a test; each test that reads it clears it first, at the point
         * where its counting should begin.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public static void onEvent(Context context, String eventId, Map<String, String> map) {
            calls.add(eventId + " " + map);
        }

        @Implementation
        public static void onEvent(Context context, String eventId) {
            calls.add(eventId);
        }

        @Implementation
        public static void onResume(Context context) {
            calls.add("onResume");
        }

        @Implementation
        public static void onPause(Context context) {
            calls.add("onPause");
        }
    }

    @Test
    public void appStartInitialisesTheOutsideSdks() {
        // The application is created before any test method runs, so these start-up logs exist
        // without startGame.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logs("Tracking").contains("init key= channel="));
        assertTrue(logs("AdSdk").contains("init appId="));
    }

    @Test
    public void gameScreenStartAddsTheBannerAndLoadsTheVideos() {
        startGame();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last view added to the content frame.
        FrameLayout bannerContainer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity);
        assertTrue(bannerContainer.getChildAt(0) instanceof com.anythink.a.b.c);
        assertTrue(logs("UMGameAgent").contains("init"));

        // One second is longer than LOAD_MILLIS of 500, so both videos have finished loading
        // before the shows.
        idle(1000);
        DelegateClass.showRewardVideo();
        DelegateClass.showFullScreenVideo();
        // The shows finish their callbacks within the call, so the reward result is already the
        // first script.
        assertEquals("AppDelegate.videoCb()", scripts().get(0));
        assertFalse(logs("smil").contains("full video ad is not ready"));
    }

    @Test
    public void rewardVideoFailsBeforeTheLoadAndRewardsAfterIt() {
        startGame();
        DelegateClass.showRewardVideo();
        // Without idling, the load has not finished, so the show fails at once.
        assertEquals("AppDelegate.videoFail(\"empty\")", scripts().get(0));

        idle(1000);
        DelegateClass.showRewardVideo();
        assertEquals("AppDelegate.videoCb()", scripts().get(1));
    }

    @Test
    public void fullScreenVideoAnswersOnClose() {
        startGame();
        idle(1000);
        DelegateClass.showFullScreenVideo();
        assertEquals("AppDelegate.fullVideoCb(\"empty\")", scripts().get(0));
    }

    @Test
    public void levelAnalyticsReachTheGameAgent() {
        startGame();
        DelegateClass.umStartLevel("3");
        DelegateClass.umFinishLevel("3");
        DelegateClass.umFailLevel("4");
        // idle runs whatever the calls posted to the main looper before the log is read.
        idle(10);
        assertTrue(logs("UMGameAgent").containsAll(List.of("startLevel 3", "finishLevel 3", "failLevel 4")));
    }

    @Test
    public void customEventAndJumpLevelReachUmeng() {
        startGame();
        // Cleared after startGame, so the onResume from setup is left out.
        RecordingMobclickAgent.calls.clear();
        DelegateClass.umOnEvent("buy", "item", "sword");
        DelegateClass.umJumpLevel("level_5");
        idle(10);
        // A one-entry map prints as {item=sword}, so the order of entries cannot matter.
        assertEquals(List.of("buy {item=sword}", "level_5"), RecordingMobclickAgent.calls);
    }

    @Test
    public void lifecycleReachesUmengAndDestroyResetsTheSdk() {
        RecordingMobclickAgent.calls.clear();
        startGame();
        DelegateClass.showGif("home");
        assertTrue(waitFor(() -> AdGifManager.gifView != null));
        // Destroyed here and the controller nulled, so the base class's stop does not destroy it
        // again.
        controller.pause().stop().destroy();
        controller = null;
        // Stop and destroy add no calls; exactly one resume and one pause are recorded.
        assertEquals(List.of("onResume", "onPause"), RecordingMobclickAgent.calls);
        assertTrue(logs("UMGameAgent").containsAll(List.of("onResume", "onPause")));
        // Destroy clears the static gifView, so a later game screen starts without it.
        assertEquals(null, AdGifManager.gifView);
    }
}
