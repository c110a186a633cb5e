// Stand-in for the ad SDK's constants (ad service, not rebuilt): the scene an ad is shown in.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {GAME_GIFT_BONUS}
}
