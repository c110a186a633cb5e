// Stand-in for the ad SDK's full-screen video ad (ad service, not rebuilt). A show answers on the main
// thread: shown, completed, closed.
package com.ss.union.sdk.a.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConstant;

public class a_2 {
    /** Show listener: a shown, b bar click, c closed, d completed, e skipped. */
    public interface a_3 {
        void a();

        void b();

        void c();

        void d();

        void e();
    }

    private a_3 listener;

    public void a(a_3 listener) {
        this.listener = listener;
    }

    public void a(com.ss.union.sdk.a.b.a_2 downloadListener) {
    }

    public void a(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final a_3 shown = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.a();
                shown.d();
                shown.c();
            }
        });
    }
}
