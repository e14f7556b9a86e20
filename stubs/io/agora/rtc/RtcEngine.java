// Stand-in for the Agora voice engine (not served; there is no voice server or audio device): logs
// each call with its arguments under TAG, keeps the speakerphone and the mixing file's position and
// duration, and "plays" a WAV file in time on a timer thread, calling onAudioMixingFinished after
// cycle plays. Returns 0 for what it does and ERR_INVALID_ARGUMENT for what it refuses.
package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;

public class RtcEngine {
    public static final String TAG = "RtcEngine";
    public static final int ERR_INVALID_ARGUMENT = -2;
    private static final int TICK = 10;
    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private boolean speakerphone;
    private Timer mixing;
    private boolean mixingPaused;
    private int mixingPosition, mixingDuration, mixingCycle;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine per process: creating one ends the previous. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        Log.d(TAG, "create " + appId);
        if (engine != null) {
            engine.stopMixing();
        }
        engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        Log.d(TAG, "destroy");
        if (engine != null) {
            engine.stopMixing();
            engine = null;
        }
    }

    /**
     * Each method that passes through here only logs and returns 0, unlike the Agora engine, where
     * these calls change channel, role, audio route, muting and voice effects; here none of them
     * changes anything.
     */
    private int call(String what) {
        Log.d(TAG, what);
        return 0;
    }

    public int setChannelProfile(int profile) {
        return call("setChannelProfile " + profile);
    }

    public int setClientRole(int role) {
        return call("setClientRole " + role);
    }

    public int setAudioProfile(int profile, int scenario) {
        return call("setAudioProfile " + profile + " " + scenario);
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean enabled) {
        return call("setDefaultAudioRoutetoSpeakerphone " + enabled);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        call("joinChannel " + token + " " + channelName + " " + optionalInfo + " " + uid);
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        // The success callback runs synchronously on the caller's thread, with elapsed 0, before
        // joinChannel returns; the Agora engine reports it later, from its own thread, once it has
        // joined through its server.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        return call("leaveChannel");
    }

    public int enableLocalAudio(boolean enabled) {
        return call("enableLocalAudio " + enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        return call("muteLocalAudioStream " + muted);
    }

    public int enableAudio() {
        return call("enableAudio");
    }

    public int disableAudio() {
        return call("disableAudio");
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return call("muteAllRemoteAudioStreams " + muted);
    }

    public int enableInEarMonitoring(boolean enabled) {
        return call("enableInEarMonitoring " + enabled);
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return call("setEnableSpeakerphone " + enabled);
    }

    public synchronized boolean isSpeakerphoneEnabled() {
        call("isSpeakerphoneEnabled");
        return speakerphone;
    }

    public int setParameters(String parameters) {
        return call("setParameters " + parameters);
    }

    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        call("startAudioMixing " + filePath + " " + loopback + " " + replace + " " + cycle);
        // Only a WAV file with a readable RIFF/WAVE header is accepted, and no sound is played;
        // only the position advances on a timer. The Agora engine also takes formats such as MP3
        // and actually mixes the audio, while here any other file gives ERR_INVALID_ARGUMENT.
        int duration = wavDuration(filePath);
        if (duration < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        stopMixing();
        mixingDuration = duration;
        mixingCycle = cycle;
        mixingPaused = false;
        mixing = new Timer("AudioMixing", true);
        mixing.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, TICK, TICK);
        return 0;
    }

    /** Milliseconds of sound in a WAV file (byte rate at 28, data size at 40), or -1 if it is none. */
    private static int wavDuration(String path) {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(header);
        } catch (IOException e) {
            return -1;
        }
        ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        if (!new String(header, 0, 4).equals("RIFF") || !new String(header, 8, 4).equals("WAVE") || wav.getInt(28) <= 0) {
            return -1;
        }
        return (int) (wav.getInt(40) * 1000L / wav.getInt(28));
    }

    /** Advances a playing file; at its end plays it again while cycles remain (a negative cycle loops forever). */
    private void tick() {
        synchronized (this) {
            if (mixingPaused) {
                return;
            }
            mixingPosition = Math.min(mixingPosition + TICK, mixingDuration);
            if (mixingPosition < mixingDuration) {
                return;
            }
            if (mixingCycle < 0 || --mixingCycle > 0) {
                mixingPosition = 0;
                return;
            }
            stopMixing();
        }
        handler.onAudioMixingFinished();
    }

    private synchronized void stopMixing() {
        if (mixing != null) {
            mixing.cancel();
            mixing = null;
        }
        mixingPosition = 0;
        mixingDuration = 0;
    }

    public synchronized int stopAudioMixing() {
        stopMixing();
        return call("stopAudioMixing");
    }

    public synchronized int pauseAudioMixing() {
        mixingPaused = true;
        return call("pauseAudioMixing");
    }

    public synchronized int resumeAudioMixing() {
        mixingPaused = false;
        return call("resumeAudioMixing");
    }

    public synchronized int getAudioMixingCurrentPosition() {
        call("getAudioMixingCurrentPosition");
        return mixingPosition;
    }

    public synchronized int getAudioMixingDuration() {
        call("getAudioMixingDuration");
        return mixingDuration;
    }

    public int adjustAudioMixingVolume(int volume) {
        return call("adjustAudioMixingVolume " + volume);
    }

    public synchronized int setAudioMixingPosition(int pos) {
        mixingPosition = Math.min(pos, mixingDuration);
        return call("setAudioMixingPosition " + pos);
    }

    public int setLocalVoicePitch(double pitch) {
        return call("setLocalVoicePitch " + pitch);
    }

    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        return call("setLocalVoiceEqualization " + bandFrequency + " " + bandGain);
    }

    public int setLocalVoiceReverb(int reverbKey, int value) {
        return call("setLocalVoiceReverb " + reverbKey + " " + value);
    }
}
