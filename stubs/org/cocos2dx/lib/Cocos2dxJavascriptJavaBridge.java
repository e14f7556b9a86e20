// Stand-in for the Cocos2d-x JS bridge: there is no JS engine, so each script meant for the game is
// logged under TAG; that log is where a run or a test reads what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
