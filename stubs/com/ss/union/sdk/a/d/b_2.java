// Stand-in for the ad SDK's reward video ad (ad service, not rebuilt). A show answers on the main thread:
// shown, completed, reward verified with the slot's amount and name, closed; a skipped show: shown, skipped, closed.
package com.ss.union.sdk.a.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.sdk.a.c.d_2;

public class b_2 {
    /** Show listener: a shown, b bar click, c closed, d completed, e error, a(verify, amount, name), f skipped. */
    public interface a_2 {
        void a();

        void b();

        void c();

        void d();

        void e();

        void a(boolean verify, int amount, String name);

        void f();
    }

    /** Set by a test's own call: the user skips the next show. */
    public static boolean skip;

    private final d_2 slot;
    private a_2 listener;

    public b_2(d_2 slot) {
        this.slot = slot;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity) {
        final a_2 shown = listener;
        final boolean skipped = skip;
        skip = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.a();
                if (skipped) {
                    shown.f();
                } else {
                    shown.d();
                    shown.a(true, slot.j, slot.i);
                }
                shown.c();
            }
        });
    }
}
