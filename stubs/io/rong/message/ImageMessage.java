// Stand-in for RongCloud's image content (not served): the image's and its thumbnail's uris, as text.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    public String thumbUri;
    public String localUri;

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumbUri = thumbUri.toString();
        message.localUri = localUri.toString();
        return message;
    }
}
