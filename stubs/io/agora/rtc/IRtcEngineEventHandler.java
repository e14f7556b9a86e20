// Stand-in for the Agora voice SDK's event handler (not served): the callbacks RtcEngine raises;
// each does nothing unless the app overrides it.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onConnectionBanned() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }

    public void onAudioMixingFinished() {
    }
}
