// Stand-in for the ad SDK's reward video listener.
package com.anythink.c.b;

import com.anythink.core.b.a;
import com.anythink.core.b.l;

public interface c {
    /** loaded */
    void a();

    /** load failed */
    void a(l error);

    /** play started */
    void a(a info);

    /** play ended */
    void b(a info);

    /** play failed */
    void a(l error, a info);

    /** closed */
    void c(a info);

    /** clicked */
    void d(a info);

    /** reward earned */
    void e(a info);
}
