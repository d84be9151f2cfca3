// Stand-in for the ad SDK's interstitial (full-screen video) listener.
package com.anythink.b.b;

import com.anythink.core.b.a;
import com.anythink.core.b.l;

public interface c {
    /** loaded */
    void a();

    /** load failed */
    void a(l error);

    /** shown */
    void a(a info);

    /** clicked */
    void b(a info);

    /** closed */
    void c(a info);

    /** video started */
    void d(a info);

    /** video ended */
    void e(a info);

    /** video failed */
    void b(l error);
}
