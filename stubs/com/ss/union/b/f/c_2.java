// Stand-in for the SDK's string utility (outside code): TextUtils.isEmpty.
package com.ss.union.b.f;

import android.text.TextUtils;

public class c_2 {
    public static boolean a(String s) {
        return TextUtils.isEmpty(s);
    }
}
