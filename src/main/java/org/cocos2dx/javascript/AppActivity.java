/*
 * onCreate builds both ad wrappers, passing this activity as both arguments, and starts their
 * first loads. onResume is forwarded only to the reward ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.activity.FullScreenVideoAD;
import org.cocos2dx.javascript.activity.RewardVideoAd;

/**
 * The launcher: creates the two ads and starts their first loads.
 */
public class AppActivity extends Activity {
    public FullScreenVideoAD fullScreenVideoAD;
    public RewardVideoAd rewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenVideoAD = new FullScreenVideoAD();
        fullScreenVideoAD.initAd(this, this);
        rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.initAd(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rewardVideoAd is set in onCreate, which runs before every onResume.
        rewardVideoAd.onResume();
    }
}
