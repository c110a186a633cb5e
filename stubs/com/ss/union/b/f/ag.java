// Stand-in for the SDK's network utility (outside code): the active network type, a URL with a query and an HTTP GET.
package com.ss.union.b.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.union.b.d.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class ag {
    public enum c_2 {NONE, WIFI, MOBILE}

    public static c_2 d(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return c_2.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? c_2.WIFI : c_2.MOBILE;
    }

    /**
     * Returns url with the params appended as its URL-encoded query.
     */
    public static String a(String url, List<a_2> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (a_2 param : params) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.value, "UTF-8"));
        }
        return query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Sends a GET of fullUrl and returns the answer's body.
     */
    public static String b(String fullUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new IOException("HTTP " + status + " for " + fullUrl);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
