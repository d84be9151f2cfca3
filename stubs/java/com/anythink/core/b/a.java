// Stand-in for the ad SDK's ad info.
package com.anythink.core.b;

public class a {
    private final String placementId;

    public a(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ad " + placementId;
    }
}
