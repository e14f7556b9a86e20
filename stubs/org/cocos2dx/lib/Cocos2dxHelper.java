// Stand-in for the Cocos2d-x engine's helper: there is no GL thread, so a runnable runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
