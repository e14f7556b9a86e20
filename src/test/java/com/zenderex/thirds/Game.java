package com.zenderex.thirds;

import android.app.Application;
import android.content.ComponentName;

import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.thirds.scoket.MainSocketService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a device would, and reads what reached the game. */
public final class Game {
    public static MainActivity start(String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        MainSocketService service = Robolectric.buildService(MainSocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainSocketService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Lets server play the app's server at server.address, on this machine. */
    public static void serve(MockWebServer server) throws IOException {
        server.start();
        System.setProperty("server.address", "127.0.0.1:" + server.getPort());
    }

    /** Stops server and points server.address back at the build's setting. */
    public static void stopServing(MockWebServer server) throws IOException {
        System.setProperty("server.address", "127.0.0.1:8282");
        server.shutdown();
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s, letting the main thread run) until a script holding part reached the game. */
    public static String await(String part) throws InterruptedException {
        for (int i = 0; i < 100 && !scripts().contains(part); i++) {
            Thread.sleep(50);
            idle();
        }
        return scripts();
    }

    /** Every script handed to the game so far, one a line. */
    public static String scripts() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** Everything logged under tag so far, one a line. */
    public static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
