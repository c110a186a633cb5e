/*
 * Keeps one horizontal rewarded video ad loaded, shows it on request and tells OhySDK whether the
 * reward was earned, along with sending analytics events. initAd stores the activity and context,
 * gets the ad manager and starts loading. loadAd's callbacks update adState and againTimes, retry
 * once and send gt_ad_send. showAd reports failure at once when nothing is loaded. Otherwise it
 * attaches a listener that decides success or failure on close from the last verify callback,
 * shows the ad, drops it and loads the next. initAd must run before showAd.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ss.union.sdk.a.a_2;
import com.ss.union.sdk.a.c.d_2;
import com.ss.union.sdk.a.d.b_2;

import org.cocos2dx.javascript.OhySDK;
import org.json.JSONObject;

public class RewardVideoAd {
    public static final String TAG = "RewardVideoAD";
    public static final String AdType = "激励视频";
    private a_2 lgADManager;
    private Context mainContext = null;
    private Activity mainActivity = null;
    private b_2 rewardVideoAd;
    public static final int SAMPLE_HORIZONTAL_CODE_ID =LGAdCodeConstants.REWARD_VIDEO_HORIZONTAL_CODE;
    private int adState = 0; //广告状态 0-未请求，1-请求中，2-加载成功，3-展示中，4-加载失败
    private int againTimes = 0;//连续加载失败次数

    public void onResume() {

    }

    public void initAd(Activity mainActivity, Context context) {
        this.mainActivity=mainActivity;
        Log.i(TAG, "initAd");
        mainContext = context;
        lgADManager = com.ss.union.a.a.a_2.a();
        loadAd(SAMPLE_HORIZONTAL_CODE_ID, 2);
    }

    private void loadAd(int codeId, int orientation) {
        Log.i(TAG, "loadAd");
        adState = 1;
        d_2 adSlot = new d_2();
        adSlot.b = mainContext;
        adSlot.c = codeId + "";
        adSlot.h = "user123";
        adSlot.d = new com.ss.union.sdk.a.c.a_2.a_3(1080, 1920);
        adSlot.i = "金币";
        adSlot.j = 3;
        adSlot.g = orientation;
        lgADManager.a(adSlot, new a_2.b_2() {

            @Override
            public void a(int code, String message) {
                Log.e(TAG, "code:" + code + ",message:" + message);
                adState = 4;
                againTimes++;
                // The first failure moves the count from 0 to 1 and reloads once; the second moves
                // it from 1 to 2 and stops. The retry's gt_ad_request is sent before this
                // failure's gt_ad_send.
                if(againTimes<2){
                    loadAd(SAMPLE_HORIZONTAL_CODE_ID, 2);
                }
                //请求统计
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    // Here the failure code is sent as a number, while the success callback sends
                    // the string 2000.
                    data.put("ad_code", code);
                    OhySDK.sendEventByDict("gt_ad_send", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2 ad) {
                Log.e(TAG, "onRewardVideoAdLoad ___ 加载成功");
                rewardVideoAd = ad;
                //请求统计
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    data.put("ad_code", "2000");
                    OhySDK.sendEventByDict("gt_ad_send", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The counters change only after the event is sent; the state ends at 2, with the
                // ad ready for showAd.
                againTimes=0;
                adState = 2;
            }
        });

        //请求统计
        JSONObject data = new JSONObject();
        try {
            data.put("lev", OhySDK.GameLevel);
            data.put("ad_type", AdType);
            data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
            OhySDK.sendEventByDict("gt_ad_request", data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When no ad is cached, returns false and calls sendRewardFail, reloading only if the last
     * load failed. Otherwise returns true once the cached ad has been handed over to show, before
     * the reward is known.
     */
    public boolean showAd(final String position) {
        Log.e(TAG, "showAd");
        if (rewardVideoAd == null) {
            Log.e(TAG, "请先加载广告");
            OhySDK.sendRewardFail();
            if(adState==4){
                againTimes=0;
                loadAd(SAMPLE_HORIZONTAL_CODE_ID, 2);
            }
            return false;
        }
        adState = 3;
        rewardVideoAd.a(new b_2.a_2() {
            // Created fresh for each show and false until a verify callback says otherwise, so
            // closing without any verify counts as failure. For example, verify true then close
            // gives success, while verify true, then verify false, then close gives failure.
            private boolean rewardVerified = false;

            @Override
            public void a() {
                Log.e(TAG, "rewardVideoAd show");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    data.put("ad_position", position);
                    OhySDK.sendEventByDict("gt_ad_show", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {
                Log.e(TAG, "rewardVideoAd bar click");
            }

            // Each close sends exactly one of sendRewardSuccess or sendRewardFail.
            @Override
            public void c() {
                Log.e(TAG, "rewardVideoAd close");
                // The reward succeeds only when the verify callback below granted it.
                if (rewardVerified) {
                    OhySDK.sendRewardSuccess();
                } else {
                    OhySDK.sendRewardFail();
                }
            }

            @Override
            public void d() {
                Log.e(TAG, "rewardVideoAd complete");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    data.put("ad_position", position);
                    data.put("result", "成功");
                    OhySDK.sendEventByDict("gt_ad_show_end", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void e() {
                // Sends gt_ad_show_end with result 失败, while f below sends it with 跳过 and d above
                // with 成功.
                Log.e(TAG, "rewardVideoAd error");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    data.put("ad_position", position);
                    data.put("result", "失败");
                    OhySDK.sendEventByDict("gt_ad_show_end", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(boolean rewardVerify, int rewardAmount, String rewardName) {
                Log.e(TAG, "verify:" + rewardVerify +
                        " amount:" + rewardAmount +
                        " name:" + rewardName);
                rewardVerified = rewardVerify;
            }

            @Override
            public void f() {
                Log.e(TAG, "onSkippedVideo");
                JSONObject data = new JSONObject();
                try {
                    data.put("lev", OhySDK.GameLevel);
                    data.put("ad_type", AdType);
                    data.put("rit_id", SAMPLE_HORIZONTAL_CODE_ID);
                    data.put("ad_position", position);
                    data.put("result", "跳过");
                    OhySDK.sendEventByDict("gt_ad_show_end", data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Shows the ad on the stored activity, then clears the reference so this ad is not shown
        // again, and starts loading the next one right away.
        rewardVideoAd.a(mainActivity);
        rewardVideoAd = null;
        loadAd(SAMPLE_HORIZONTAL_CODE_ID, 2);
        return true;
    }
}
