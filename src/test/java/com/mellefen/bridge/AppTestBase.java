/*
 * Gives every Robolectric test a fresh SdkServer and, on request, the game activity. Before each
 * test it wipes static state, lets the subclass configure the server and starts it. startGame then
 * drives the activity to resumed, and after each test the activity is torn down before the server
 * stops. The helpers advance the main looper and read ShadowLog, which is how tests see posted
 * work and the scripts sent to the game.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.dialog.BaseDialog;
import com.zenrotra.cjmgamesdk.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cjmserver.SdkServer;

/** Starts the SDK's stand-in server and the game screen as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SdkServer server;
    /**
     * Null until startGame runs; a test that destroys the activity itself sets it back to null so
     * stop skips it.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startServer() throws Exception {
        // Singletons outlive a test in Robolectric's sandbox; a real process starts with none.
        clearStatic(AdManager.class, "instance");
        clearStatic(CJMPlatform.class, "instance");
        clearStatic(AppPrefs.class, "prefs");
        // FileProvider's static cache of path strategies per authority would otherwise keep the
        // ones built for an earlier test's application.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new SdkServer();
        // configure runs before start, so the server's fields are set before anything can reach
        // it.
        configure(server);
        server.start();
    }

    /** Sets the server up before the game screen starts. */
    protected void configure(SdkServer server) {
    }

    protected AppActivity startGame() {
        // setup drives the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The dialog of that type on screen, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends BaseDialog> T dialog(Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // A fragment without a view is not on screen, either not yet created or already
            // dismissed, so it does not count.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (T) fragment;
            }
        }
        return null;
    }

    protected <T extends BaseDialog> T awaitDialog(Class<T> type) {
        assertTrue(type + " shown", waitFor(() -> dialog(type) != null));
        return dialog(type);
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round advances the looper 50 ms and sleeps 20 ms
        // so work on other threads can finish, so ten seconds allow at most about 500 rounds.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked first, so one that already holds returns true without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    protected static void idle(long millis) {
        // Advances the simulated clock and runs whatever falls due, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Messages logged under a tag. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts the bridge handed to the game. */
    protected static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
