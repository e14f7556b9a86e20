/*
 * Robolectric tests of how SdkManager handles pausing and returning to a voice room, against a
 * MockWebServer that Game.serve points the code at. The main test pauses outside a room and then
 * inside one, checks that MainSocketService starts only for the room, and checks BackApp's
 * callback request. It also checks that the seat report turns voice off. It then answers with a
 * 502 and an empty reply and checks that neither crashes a thread; tearDown releases the server
 * after each test.
 */
package com.zenderex.thirds.scoket;

import android.content.ComponentName;

import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        Game.stopServing(server);
    }

    @Test
    public void backToTheRoomMutesAClosedSeat() throws Exception {
        // In this seat report user 7 sits in seat_2 with status 1 and kick 0, and the test expects
        // it to turn voice off.
        server.enqueue(new MockResponse().setBody("{\"seatList\":{\"homemg\":{\"user_id\":\"1\",\"status\":4},"
                + "\"seat_1\":{},\"seat_2\":{\"user_id\":\"7\",\"status\":1},\"seat_3\":{},\"seat_4\":{}},\"kick\":0}"));
        Game.start();
        Game.serve(server);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // The loop above drained services started during start-up; paused with an empty room id,
        // no socket service may start.
        SdkManager.pauseScene("{\"uid\":\"7\",\"currentRoomId\":\"\",\"isOpenVoice\":true}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        SdkManager.pauseScene("{\"uid\":\"7\",\"currentRoomId\":\"9\",\"isOpenVoice\":true}");
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MainSocketService.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent());
        // BackApp is expected to call the server with callBack, room_id and uid taken from the
        // pause JSON.
        SdkManager.BackApp();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/?callBack=true&room_id=9&uid=7", request.getPath());
        // The reply is handled off the test thread, so the test polls up to 100 times at 50 ms,
        // about 5 s, for voice to go off.
        for (int i = 0; i < 100 && SdkManager.roomStatus.isOpenVoice; i++) Thread.sleep(50);
        assertFalse(SdkManager.roomStatus.isOpenVoice);

        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = {null};
        // The default handler catches exceptions on any thread without its own handler, so a
        // background crash is recorded here instead of lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // A 502 with HTML and an empty 200 reply must each be handled without throwing on any
            // thread.
            for (MockResponse error : new MockResponse[]{new MockResponse().setResponseCode(502).setBody("<html>"), new MockResponse()}) {
                server.enqueue(error);
                SdkManager.BackApp();
                server.takeRequest(5, TimeUnit.SECONDS);
                // This gives the background handling 300 ms to run before the crash check.
                Thread.sleep(300);
                assertNull(crash[0]);
            }
        } finally {
            // The previous handler is restored so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
    }

    @Test
    public void kickedOrNotPausedDoesNotGoBackToVoice() {
        Game.start();
        // When not paused, IsChangeVoice must say no even with kick 0.
        SdkManager.isPause = false;
        assertFalse(SdkManager.IsChangeVoice("{\"kick\":0}"));
        SdkManager.pauseScene("{\"uid\":\"7\",\"currentRoomId\":\"9\",\"isOpenVoice\":true}");
        // Paused in a room, kick 1 must still keep voice from coming back.
        assertFalse(SdkManager.IsChangeVoice("{\"kick\":1}"));
    }
}
