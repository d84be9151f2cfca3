// Stand-in for the ad SDK's banner listener.
package com.anythink.a.b;

import com.anythink.core.b.a;
import com.anythink.core.b.l;

public interface b {
    /** loaded */
    void a();

    /** load failed */
    void a(l error);

    /** auto refreshed */
    void d(a info);

    /** auto refresh failed */
    void b(l error);

    /** shown */
    void a(a info);

    /** clicked */
    void b(a info);

    /** closed */
    void c(a info);
}
