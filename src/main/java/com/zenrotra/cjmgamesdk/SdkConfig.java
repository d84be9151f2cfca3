/*
 * A single static, mutable switch that starts as true and can be changed at runtime.
 */
package com.zenrotra.cjmgamesdk;

public class SdkConfig {
    /** true: AdConfig uses its test server. */
    public static boolean isTestMode = true;
}
