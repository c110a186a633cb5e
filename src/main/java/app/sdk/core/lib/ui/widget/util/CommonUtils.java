package app.sdk.core.lib.ui.widget.util;

import android.content.Context;
import android.webkit.URLUtil;

import com.ss.union.b.f.ag;

public class CommonUtils {

    /**
     * -12 when the context shows no network, else -18 (the codes ApiRequests uses).
     */
    public static int getErrorCode(Context context, Throwable e) {
        if (context != null && ag.d(context) == ag.c_2.NONE) {
            return -12;
        }
        return -18;
    }

    /**
     * 只接受 http 和 https 地址
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
