// Stand-in for the ad SDK's full-screen video slot (ad service, not rebuilt).
package com.ss.union.sdk.a.c;

public class b_2 extends a_2 {
}
