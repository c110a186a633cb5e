// Stand-in for the analytics SDK (not rebuilt): logs each event with its params.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
