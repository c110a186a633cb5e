// Stand-in for the SDK's WebSettings helper (outside code): display zoom controls.
package com.ss.union.b.f;

import android.webkit.WebSettings;

public class ab {
    public static void a(WebSettings settings, boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }
}
