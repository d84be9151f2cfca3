// Stand-in for the ad SDK's interstitial (full-screen video): a load finishes later on the main
// looper, a show plays it at once and closes.
package com.anythink.b.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {
    private final com.anythink.core.b.a info;
    private c listener;
    private boolean ready;

    public a(Context context, String placementId) {
        info = new com.anythink.core.b.a(placementId);
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a();
            }
        }, com.anythink.c.b.a.LOAD_MILLIS);
    }

    public boolean b() {
        return ready;
    }

    /**
     * Fires every callback at once; the ad SDK shows its video over time.
     */
    public void a(Activity activity) {
        ready = false;
        listener.a(info);
        listener.d(info);
        listener.e(info);
        listener.c(info);
    }
}
