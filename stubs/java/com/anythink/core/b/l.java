// Stand-in for the ad SDK's error; f() is its text.
package com.anythink.core.b;

public class l {
    private final String text;

    public l(String text) {
        this.text = text;
    }

    public String f() {
        return text;
    }
}
