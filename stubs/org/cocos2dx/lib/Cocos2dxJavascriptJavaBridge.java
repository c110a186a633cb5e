// Stand-in for the Cocos2d-x engine's JavaScript bridge (engine, not rebuilt): logs the script the game would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
