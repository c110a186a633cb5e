// Stand-in for the SDK's handler (outside code): a Handler on a looper with a callback.
package com.ss.union.b.f;

import android.os.Handler;
import android.os.Looper;

public class l extends Handler {
    public l(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
