// Stand-in for the SDK's debug logger (outside code): Log.d.
package com.ss.union.b.f;

import android.util.Log;

public class af {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
