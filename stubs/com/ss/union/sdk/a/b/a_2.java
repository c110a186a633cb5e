// Stand-in for the ad SDK's app download listener (ad service, not rebuilt); the stand-in ads download nothing.
package com.ss.union.sdk.a.b;

public interface a_2 {
    void a(long total, long current, String fileName, String appName);

    void b(long total, long current, String fileName, String appName);

    void c(long total, long current, String fileName, String appName);

    void a(long total, String fileName, String appName);

    void a(String fileName, String appName);

    void a();
}
