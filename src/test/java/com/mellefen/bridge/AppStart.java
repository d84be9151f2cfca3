/*
 * Starts the app under Robolectric against SdkServer, prints the start-up log, then streams
 * further log lines live while replaying the game script's DelegateClass calls; it asserts nothing
 * and is read by its output.
 */
package com.mellefen.bridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import cjmserver.SdkServer;

/**
 * The app's start under Robolectric, with the SDK's stand-in server: prints the log, then plays
 * the calls the game's script makes. Run: mvn -q test -Dtest=AppStart [-Dupdate=true]
 * [-Dforced=true] [-DadType=2]
 */
public class AppStart extends AppTestBase {

    @Override
    protected void configure(SdkServer server) {
        server.updateOnOffer = Boolean.getBoolean("update");
        server.forced = Boolean.getBoolean("forced");
        // Without -DadType, or with a value that is not a number, the server gets type 1.
        server.adType = Integer.getInteger("adType", 1);
    }

    @Test
    public void start() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        startGame();
        idle(1000);
        DelegateClass.umStartLevel("1");
        DelegateClass.showGif("home");
        // A false result from waitFor is ignored, so after ten seconds the calls go on regardless.
        waitFor(() -> logs("smil").toString().contains("内推"));
        DelegateClass.showRewardVideo();
        DelegateClass.showFullScreenVideo();
        DelegateClass.umFinishLevel("1");
        DelegateClass.hideGif();
        idle(1000);
    }
}
