// Stand-in for the ad SDK's manager (ad service, not rebuilt). A load answers on the main thread after the
// call returns: an error when the slot's context has no active network, else a loaded ad for the slot.
package com.ss.union.sdk.a;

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

    public void a(com.ss.union.sdk.a.c.b_2 slot, a_3 listener) {
        answer(slot, () -> listener.a(NO_NETWORK, "no network"), () -> listener.a(new com.ss.union.sdk.a.d.a_2()));
    }

    public void a(d_2 slot, b_2 listener) {
        answer(slot, () -> listener.a(NO_NETWORK, "no network"), () -> listener.a(new com.ss.union.sdk.a.d.b_2(slot)));
    }

    /** Answers on the main thread after the call returns: failed without an active network, else loaded. */
    private void answer(com.ss.union.sdk.a.c.a_2 slot, Runnable failed, Runnable loaded) {
        main.post(() -> (ag.d(slot.b) == ag.c_2.NONE ? failed : loaded).run());
    }
}
