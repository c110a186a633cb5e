// Stand-in for the ad SDK's manager (ad service, not rebuilt). A load answers on the main thread after the
// call returns: an error when the slot's context has no active network, else a loaded ad for the slot.
package com.ss.union.sdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.b.f.ag;
import com.ss.union.sdk.a.c.d_2;

public class a_2 {
    public static final int NO_NETWORK = -2;

    /** Full-screen video load listener. */
    public interface a_3 {
        void a(int code, String message);

        void a(com.ss.union.sdk.a.d.a_2 ad);
    }

    /** Reward video load listener. */
    public interface b_2 {
        void a(int code, String message);

        void a(com.ss.union.sdk.a.d.b_2 ad);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public void a(final com.ss.union.sdk.a.c.b_2 slot, final a_3 listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (offline(slot.b)) {
                    listener.a(NO_NETWORK, "no network");
                } else {
                    listener.a(new com.ss.union.sdk.a.d.a_2());
                }
            }
        });
    }

    public void a(final d_2 slot, final b_2 listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (offline(slot.b)) {
                    listener.a(NO_NETWORK, "no network");
                } else {
                    listener.a(new com.ss.union.sdk.a.d.b_2(slot));
                }
            }
        });
    }

    private static boolean offline(Context context) {
        return ag.d(context) == ag.c_2.NONE;
    }
}
