// Stand-in for RongCloud's voice content (not served): the recording's uri, as text, and its length in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    public String uri;
    public int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri.toString();
        message.duration = duration;
        return message;
    }
}
