// Stand-in for the ad SDK's banner view: a load finishes later on the main looper.
package com.anythink.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class c extends FrameLayout {
    private String placementId;
    private b listener;

    public c(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b listener) {
        this.listener = listener;
    }

    /**
     * Always reports loaded after LOAD_MILLIS; the ad SDK's network load can fail.
     */
    public void a() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        }, com.anythink.c.b.a.LOAD_MILLIS);
    }
}
