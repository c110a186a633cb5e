package org.cocos2dx.javascript;

import com.bytedance.applog.AppLog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Java side of the game's SDK: events go to analytics, reward results to the game's script.
 */
public class OhySDK {
    /** 当前关卡，由游戏设置 */
    public static int GameLevel = 0;

    public static void sendEventByDict(String event, JSONObject data) {
        AppLog.onEventV3(event, data);
    }

    public static void sendRewardSuccess() {
        Cocos2dxJavascriptJavaBridge.evalString("window.OhySDK.onRewardSuccess()");
    }

    public static void sendRewardFail() {
        Cocos2dxJavascriptJavaBridge.evalString("window.OhySDK.onRewardFail()");
    }
}
