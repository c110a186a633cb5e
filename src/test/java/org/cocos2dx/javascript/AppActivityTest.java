/*
 * Launches AppActivity and checks that both ads were requested once and loaded once. The check
 * reads analytics events back from the log lines written by the AppLog stub. The static events
 * helper is shared with AdsTest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void logToStdout() {
        ShadowLog.stream = System.out;
    }

    /** The events that reached the analytics stand-in, with their data. */
    public static List<JSONObject> events(String event, int ritId) throws Exception {
        // Runs queued main-looper work first, so posted ad-load answers have logged their events.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            // Each log line is the event name, a space, then the JSON params, so parsing starts
            // after the first space.
            JSONObject data = new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1));
            // An event matches only if its name is exact and its rit_id matches, which separates
            // the two ads.
            if (item.msg.startsWith(event + " ") && data.getInt("rit_id") == ritId) {
                found.add(data);
            }
        }
        return found;
    }

    @Test
    public void startRequestsAndLoadsBothAds() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();

        for (int ritId : new int[]{945382956, 945382914}) {
            assertEquals(1, events("gt_ad_request", ritId).size());
            List<JSONObject> sent = events("gt_ad_send", ritId);
            assertEquals(1, sent.size());
            // "2000" is the ad_code reported after a successful load. AdsTest sees -2 when
            // offline.
            assertEquals("2000", sent.get(0).getString("ad_code"));
        }
    }
}
