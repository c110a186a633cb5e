/*
 * Keeps one horizontal full-screen video ad loaded and shows it on request, sending analytics
 * events through OhySDK. initAd stores the activity and context, gets the ad manager and starts
 * the first load. loadAd fills a slot, asks the manager for an ad and sends gt_ad_request; its
 * callbacks set adState, retry and send gt_ad_send. showAd attaches playback and download
 * listeners, shows the cached ad, drops it and immediately loads the next, so this class shows
 * each loaded ad at most once. initAd must run before showAd, because both the manager and the
 * activity come from it.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.ss.union.sdk.a.c.b_2;
import com.ss.union.sdk.a.d.a_2;

import org.cocos2dx.javascript.OhySDK;
import org.json.JSONObject;

public class FullScreenVideoAD {
    public static final String TAG = "full_screen_video_ad";
    public static final int SAMPLE_CODE_ID_HORIZONTAL =LGAdCodeConstants.FULL_SCREEN_VIDEO_HORIZONTAL_CODE;
    public static final String AdType = "插屏";
    private a_2 fullScreenVideoAd;
    private com.ss.union.sdk.a.a_2 lgAdManager;
    /**
     * Set by the first download-progress callback and cleared by the idle callback, so the
     * active-download log appears once per download.
     */
    private boolean mHasShowDownloadActive = false;
    private Context mainContext = null;
    private Activity mainActivity = null;
    private int adState = 0; //广告状态 0-未请求，1-请求中，2-加载成功，3-展示中，4-加载失败
    /**
     * A successful load resets it to 0, and showAd also resets it before reloading after a
     * failure.
     */
    private int againTimes = 0;//连续加载失败次数

    public void initAd(Activity ac, Context context) {
        mainActivity=ac;
        Log.i(TAG, "initAd");
        mainContext = context;
        lgAdManager = com.ss.union.a.a.a_2.a();
        loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
    }


    /**
     * 加载全屏视频广告
     */
    private void loadAd(int codeId, int orientation) {
        b_2 adSlot = new b_2();
        adSlot.b = mainContext;
        adSlot.c = codeId + "";
        adSlot.d = new com.ss.union.sdk.a.c.a_2.a_3(1080, 1920);
        adSlot.g = orientation;
        // The state is marked as requesting before the call, so the values the callbacks set later
        // overwrite it.
        adState = 1;

        lgAdManager.a(adSlot, new com.ss.union.sdk.a.a_2.a_3() {
            @Override
            public void a(int code, String message) {
                Log.e(TAG, "onError: code:" + code + ",message:" + message);
                adState = 4;
                againTimes++;
                // This allows one automatic retry per chain: the first failure moves 0 to 1 and
                // reloads, and the second moves 1 to 2 and stops. Because the retry runs before
                // the event below is built, the retry's gt_ad_request is sent before this
                // failure's gt_ad_send.
                if(againTimes<2){
                    loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
                }
                //请求统计
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_CODE_ID_HORIZONTAL);
                    // The failure code is sent as a string, and the success callback below sends
                    // the string 2000.
                    data.put("ad_code", code+"");
                    OhySDK.sendEventByDict("gt_ad_send", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(a_2 ad) {
                Log.e(TAG, "onFullScreenVideoAdLoad");
                fullScreenVideoAd =ad;
                adState = 2;
                againTimes=0;
                //请求统计
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_CODE_ID_HORIZONTAL);
                    data.put("ad_code", 2000+"");
                    OhySDK.sendEventByDict("gt_ad_send", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //请求统计
        JSONObject data = new JSONObject();
        try {
            data.put("lev", OhySDK.GameLevel);
            data.put("ad_type", AdType);
            data.put("rit_id", SAMPLE_CODE_ID_HORIZONTAL);
            // Sent for every load attempt, retries included, whatever the outcome.
            OhySDK.sendEventByDict("gt_ad_request", data);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void showAd(final String position) {
        // With no cached ad, only a failed state starts a fresh load chain; while a request is in
        // progress, nothing else happens.
        if (fullScreenVideoAd == null) {
            Log.e(TAG, "请先加载广告");
            if(adState==4){
                againTimes=0;
                loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
            }
            return;
        }
        adState = 3;

        // Of these callbacks, a sends gt_ad_show, d sends gt_ad_show_end with result 成功, e sends
        // it with 跳过, and b and c only log. Each of these events carries the caller's position.
        fullScreenVideoAd.a(new a_2.a_3() {
            @Override
            public void a() {
                Log.e(TAG, "FullVideoAd show");
                //请求统计
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id",SAMPLE_CODE_ID_HORIZONTAL);
                    data.put("ad_position", position);
                    OhySDK.sendEventByDict("gt_ad_show", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {
                Log.e(TAG, "FullVideoAd bar click");
            }

            @Override
            public void c() {
                Log.e(TAG, "FullVideoAd close");
            }

            @Override
            public void d() {
                Log.e(TAG, "FullVideoAd complete");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_CODE_ID_HORIZONTAL);
                    data.put("ad_position", position);
                    data.put("result", "成功");
                    OhySDK.sendEventByDict("gt_ad_show_end", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void e() {
                Log.e(TAG, "FullVideoAd skipped");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_CODE_ID_HORIZONTAL);
                    data.put("ad_position", position);
                    data.put("result", "跳过");
                    OhySDK.sendEventByDict("gt_ad_show_end", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        fullScreenVideoAd.a(new com.ss.union.sdk.a.b.a_2() {
            @Override
            public void a(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.e(TAG, "onDownloadActive");
                }
            }

            @Override
            public void b(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "onDownloadPaused");
            }

            @Override
            public void c(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "onDownloadFailed");
            }

            @Override
            public void a(long totalBytes, String fileName, String appName) {
                Log.e(TAG, "onDownloadFinished,filename:" + fileName + ",appName:" + appName);
            }

            @Override
            public void a(String fileName, String appName) {
                Log.e(TAG, "onInstalled,filename:" + fileName + ",appName:" + appName);
            }

            @Override
            public void a() {
                Log.e(TAG, "onIdle");
                mHasShowDownloadActive = false;
            }
        });
        // Shows the ad on the stored activity with the GAME_GIFT_BONUS scene. The reference is
        // then cleared so a second showAd cannot replay it, and a new load starts at once.
        fullScreenVideoAd.a(mainActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        fullScreenVideoAd = null;

        loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
    }

}
