// Stand-in for the ad SDK's entry point (ad service, not rebuilt): hands out the ad manager.
package com.ss.union.a.a;

public class a_2 {
    private static final com.ss.union.sdk.a.a_2 MANAGER = new com.ss.union.sdk.a.a_2();

    public static com.ss.union.sdk.a.a_2 a() {
        return MANAGER;
    }
}
