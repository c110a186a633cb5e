/*
 * Holds the ad slot codes in one place. FullScreenVideoAD and RewardVideoAd read the two int video
 * codes and turn them into strings for their slots.
 */
package org.cocos2dx.javascript.activity;

public class LGAdCodeConstants {
    /*
       这个类方便code 管理。将每个AD 对应的code 定义到此处
     */
    public static final String SPLASH_CODE = "887327589";
    public static final int FULL_SCREEN_VIDEO_HORIZONTAL_CODE = 945382956; //全屏视频
    public static final int REWARD_VIDEO_HORIZONTAL_CODE = 945382914;  //激励视频
    public static final String NATIVE_BANNER_CODE = "945197829";
    public static final String NATIVE_EXPRESS_CODE = "945195334";
}
