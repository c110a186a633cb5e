// Stand-in for the ad SDK's reward video slot (ad service, not rebuilt): adds user id, reward name and amount.
package com.ss.union.sdk.a.c;

public class d_2 extends a_2 {
    public String h;
    public String i;
    public int j;
}
