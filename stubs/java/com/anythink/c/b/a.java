// Stand-in for the ad SDK's reward video: a load finishes later on the main looper, a show plays
// it at once, rewards and closes.
package com.anythink.c.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {
    /** How long a load takes. */
    public static final long LOAD_MILLIS = 500;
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
        }, LOAD_MILLIS);
    }

    public boolean b() {
        return ready;
    }

    /**
     * Fires started, ended, reward and closed at once; the ad SDK plays its video over time.
     */
    public void a(Activity activity) {
        ready = false;
        listener.a(info);
        listener.b(info);
        listener.e(info);
        listener.c(info);
    }
}
