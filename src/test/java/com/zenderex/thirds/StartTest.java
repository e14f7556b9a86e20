/*
 * Robolectric tests that start the app through Game and check how it connects outward. A mock
 * WebSocket server receives a message sent through MainActivity.sendSocketMsg and pushes a frame,
 * which must reach the game as a CCSocketDataBackHandle script. Other tests check that only
 * ungranted permissions are requested, and that the back key, device id and soft-input mode reach
 * the game or window. tearDown resets server.address and shuts the server after each test.
 */
package com.zenderex.thirds;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Plays the app's server at server.address. */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Points server.address back so a later test does not reach this test's port.
        Game.stopServing(server);
    }

    @Test
    public void startJoinsTheGameToTheServerThroughTheSocketService() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The upgrade is queued before start, because the service opens its socket in onCreate as
        // soon as Game.start builds it.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Sent as soon as the app's socket opens; this is the frame the game is expected
                // to see.
                webSocket.send("{\"seat\":3}");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Filled on the server's thread and read by poll below on the test thread.
                received.add(text);
            }
        }));
        Game.serve(server);
        MainActivity activity = Game.start();
        // SdkManager.context is expected to be the Application, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), SdkManager.context);
        assertFalse(activity.isFinishing());
        MainActivity.sendSocketMsg("enter room 9");
        // Waits up to 5 s; a null from poll fails the equality.
        assertEquals("enter room 9", received.poll(5, TimeUnit.SECONDS));
        // The frame is expected as a single-quoted argument to window.CCSocketDataBackHandle.
        assertTrue(Game.await("CCSocketDataBackHandle").contains("window.CCSocketDataBackHandle('{\"seat\":3}')"));
    }

    @Test
    public void permissionsNotGrantedAreAskedFor() {
        // Only CAMERA is granted, so the check should request RECORD_AUDIO but not CAMERA.
        Activity activity = Game.start(Manifest.permission.CAMERA);
        SdkManager.checkPermission();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.RECORD_AUDIO));
        assertFalse(asked.contains(Manifest.permission.CAMERA));

        // A granted permission returns true. An ungranted one returns false and is requested with
        // the given code, 7.
        assertTrue(ActivityExtentsKt.checkSinglePermission(activity, Manifest.permission.CAMERA, 0));
        assertFalse(ActivityExtentsKt.checkSinglePermission(activity, Manifest.permission.BLUETOOTH, 7));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backKeyDeviceCodeAndKeyboard() {
        Activity activity = Game.start();
        activity.onBackPressed();
        assertTrue(Game.scripts().contains("window.CCPressBackHandle()"));

        // Sets the device id that getDeviceCode is expected to return.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SdkManager.getDeviceCode());

        // idle lets queued main-thread work run before the window's mode is read.
        SdkManager.resizeWindow(true);
        Game.idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);
        SdkManager.resizeWindow(false);
        Game.idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.getWindow().getAttributes().softInputMode);
    }
}
