// Stand-in for the SDK's WebSettings helper (outside code): mixed content allowed or never allowed.
package com.ss.union.b.f;

import android.webkit.WebSettings;

public class ad {
    public static void a(WebSettings settings, boolean allow) {
        settings.setMixedContentMode(allow ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}
