/*
 * Drives both ad wrappers through the ad SDK stubs, which answer loads and shows on the main
 * looper. It checks the analytics events and the scripts sent to the game. The cases are a
 * full-screen show, a reward show both earned and skipped, offline loading with one retry per ad,
 * and a second show while the next ad is still loading.
 */
package org.cocos2dx.javascript.activity;

import static org.cocos2dx.javascript.AppActivityTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ss.union.sdk.a.d.b_2;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final int FULL = LGAdCodeConstants.FULL_SCREEN_VIDEO_HORIZONTAL_CODE;
    private static final int REWARD = LGAdCodeConstants.REWARD_VIDEO_HORIZONTAL_CODE;

    @Before
    public void logToStdout() {
        ShadowLog.stream = System.out;
    }

    /**
     * Each log line under this tag is one script sent to the game.
     */
    private static List<ShadowLog.LogItem> bridge() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub ad manager fails every load with -2.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void fullScreenShowReportsAndLoadsTheNext() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The stub show reports shown, completed and closed on the main looper.
        activity.fullScreenVideoAD.showAd("pass");

        JSONObject shown = events("gt_ad_show", FULL).get(0);
        assertEquals("pass", shown.getString("ad_position"));
        JSONObject end = events("gt_ad_show_end", FULL).get(0);
        assertEquals("pass", end.getString("ad_position"));
        assertEquals("成功", end.getString("result"));
        // Two requests: the launch load plus one more after the show.
        assertEquals(2, events("gt_ad_request", FULL).size());
        assertEquals(2, events("gt_ad_send", FULL).size());
    }

    @Test
    public void rewardShowTellsTheGameWhetherTheRewardWasEarned() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(activity.rewardVideoAd.showAd("revive"));

        assertEquals("revive", events("gt_ad_show", REWARD).get(0).getString("ad_position"));
        assertEquals("成功", events("gt_ad_show_end", REWARD).get(0).getString("result"));
        // Exactly one script call for one show.
        assertEquals(1, bridge().size());
        assertEquals("window.OhySDK.onRewardSuccess()", bridge().get(0).msg);
        assertEquals(2, events("gt_ad_request", REWARD).size());

        // The next stub show reports shown, skipped and closed, with no reward verification, and
        // then resets the flag.
        b_2.skip = true;
        assertTrue(activity.rewardVideoAd.showAd("revive"));
        // Index 1 is the second show's end event.
        assertEquals("跳过", events("gt_ad_show_end", REWARD).get(1).getString("result"));
        assertEquals("window.OhySDK.onRewardFail()", bridge().get(1).msg);
    }

    @Test
    public void failedLoadIsRetriedOnceAndShowWithNoAdReloadsOnce() throws Exception {
        // Set before the activity is built, so the very first loads already fail.
        goOffline();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        for (int ritId : new int[]{FULL, REWARD}) {
            // The launch load plus one retry, both failing; get(1) is the retry, with the stub's
            // -2.
            assertEquals(2, events("gt_ad_request", ritId).size());
            List<JSONObject> sent = events("gt_ad_send", ritId);
            assertEquals(2, sent.size());
            assertEquals(-2, sent.get(1).getInt("ad_code"));
        }

        activity.fullScreenVideoAD.showAd("pass");
        // No ad is loaded, so the reward show returns false and tells the game the reward failed.
        assertFalse(activity.rewardVideoAd.showAd("revive"));

        assertEquals("window.OhySDK.onRewardFail()", bridge().get(0).msg);
        for (int ritId : new int[]{FULL, REWARD}) {
            // The launch load and its retry, then a reload from the show and its retry: 2 + 2 = 4.
            // Nothing is ever shown.
            assertEquals(4, events("gt_ad_request", ritId).size());
            assertEquals(0, events("gt_ad_show", ritId).size());
        }
    }

    @Test
    public void showWhileTheNextLoadIsInFlightRequestsNothing() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.fullScreenVideoAD.showAd("first");
        // The first shows use the ads loaded at launch and start the next loads, whose answers are
        // not yet delivered.
        assertTrue(activity.rewardVideoAd.showAd("first"));

        activity.fullScreenVideoAD.showAd("second");
        // No looper idle has run since the first shows, so neither second show finds a ready ad,
        // and neither requests another.
        assertFalse(activity.rewardVideoAd.showAd("second"));

        for (int ritId : new int[]{FULL, REWARD}) {
            assertEquals(2, events("gt_ad_request", ritId).size());
            assertEquals(1, events("gt_ad_show", ritId).size());
        }
        // The failure from the second show comes first in the log because it is sent at once,
        // before the first show's queued callbacks run.
        assertEquals("window.OhySDK.onRewardFail()", bridge().get(0).msg);
    }
}
