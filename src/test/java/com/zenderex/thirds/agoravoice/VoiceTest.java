/*
 * Robolectric tests of SdkManager's voice calls, checked through what RtcEngine logs under its tag
 * and through the scripts that reach the game. They cover joining and leaving a channel, and the
 * speakerphone flag. They also cover mixing a short WAV file that ends in a MusicFinish callback,
 * and calls refused after destroy. The last test checks the log sequence changeVoice produces for
 * each VoiceType and for an unlisted status.
 */
package com.zenderex.thirds.agoravoice;

import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Everything the engine has logged so far, one call per line.
     */
    private static String engine() {
        return Game.log(RtcEngine.TAG);
    }

    @Test
    public void joinsAndLeavesRoom() {
        assertTrue(SdkManager.joinChannel("room1"));
        assertTrue(SdkManager.leaveChannel());
        // An empty channel name is expected to be refused.
        assertFalse(SdkManager.joinChannel(""));
    }

    @Test
    public void speakerphoneFollowsSetting() {
        SdkManager.setEnableSpeakerphone(true);
        assertTrue(AgoraVoiceUtils.Companion.getInstance().isSpeakerphoneEnabled());
        SdkManager.setEnableSpeakerphone(false);
        assertFalse(AgoraVoiceUtils.Companion.getInstance().isSpeakerphoneEnabled());
    }

    @Test
    public void mixedWavEndsWithMusicFinish() throws Exception {
        // 200 ms of 8 kHz mono 8-bit samples
        ByteBuffer wav = ByteBuffer.allocate(44 + 1600).order(ByteOrder.LITTLE_ENDIAN);
        // In order: RIFF size 36 + 1600, PCM format 1, one channel, 8000 Hz, byte rate 8000 (8000
        // × 1 × 8 / 8), block align 1, 8 bits, then 1600 data bytes.
        wav.put("RIFF".getBytes()).putInt(36 + 1600).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(1600);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.wav");
        // The whole 1644-byte array is written, so the data section is zeros.
        Files.write(file.toPath(), wav.array());

        // A path that does not exist should fail before anything plays.
        assertFalse(SdkManager.startAudioMixing(file.getPath() + ".missing", 1));
        assertTrue(SdkManager.startAudioMixing(file.getPath(), 1));
        // 1600 bytes at a byte rate of 8000 per second give 200 ms.
        assertEquals(200, SdkManager.getAudioMixingDuration());
        // The game should get MusicFinish once the 200 ms have played; await allows up to 5 s.
        assertTrue(Game.await("MusicFinish").contains(
                "window.CCVoiceSDKCallBackHandle('{\"msg\":\"\",\"code\":1,\"data\":true,\"type\":\"MusicFinish\"}')"));
    }

    @Test
    public void callsFailAfterDestroy() {
        // After destroy, each engine call should return false, and destroy should be the engine's
        // last logged call.
        SdkManager.destroy();
        assertFalse(SdkManager.joinChannel("room1"));
        assertFalse(SdkManager.leaveChannel());
        assertFalse(SdkManager.muteLocalAudioStream(true));
        assertFalse(SdkManager.enableAudio());
        assertTrue(engine().endsWith("destroy\n"));
    }

    @Test
    public void changeVoiceSetsPresetOrResets() {
        for (VoiceType type : VoiceType.values()) {
            // Clears the log so each pass checks a single changeVoice.
            ShadowLog.clear();
            SdkManager.changeVoice(type.getStatus());
            // Each preset is expected to log one pitch, then 10 equalization bands, then 5 reverb
            // values, in that order.
            assertTrue(engine().matches("setLocalVoicePitch [0-9.]+\n(setLocalVoiceEqualization \\d -?\\d+\n){10}(setLocalVoiceReverb \\d -?\\d+\n){5}"));
        }
        SdkManager.changeVoice(VoiceType.UNCLE.getStatus());
        // UNCLE is expected to set pitch 0.8 and band 0 to -15.
        assertTrue(engine().contains("setLocalVoicePitch 0.8\nsetLocalVoiceEqualization 0 -15\n"));
        ShadowLog.clear();
        // An unlisted status such as 42 is expected to reset: pitch 1.0, then every band and
        // reverb value at 0.
        SdkManager.changeVoice(42);
        StringBuilder reset = new StringBuilder("setLocalVoicePitch 1.0\n");
        // i from 0 to 9 gives equalization bands 0–9, and i from 10 to 14 gives reverb keys 0–4,
        // each with value 0.
        for (int i = 0; i < 15; i++) {
            reset.append(i < 10 ? "setLocalVoiceEqualization " + i : "setLocalVoiceReverb " + (i - 10)).append(" 0\n");
        }
        assertEquals(reset.toString(), engine());
    }
}
