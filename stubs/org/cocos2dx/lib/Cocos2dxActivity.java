// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib, a host program not rebuilt here):
// a plain Activity, so that the app's AppActivity has the base it extends.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
