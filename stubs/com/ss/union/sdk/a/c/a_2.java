// Stand-in for the ad SDK's ad slot (ad service, not rebuilt): context, code id, size and orientation.
package com.ss.union.sdk.a.c;

import android.content.Context;

public class a_2 {
    public Context b;
    public String c;
    public a_3 d;
    public int g;

    /** Ad size in pixels. */
    public static class a_3 {
        public final int width;
        public final int height;

        public a_3(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
