// Stand-in for RongCloud's message content (not served): the base of the text, voice and image contents;
// extra is free text the app sends along with any content.
package io.rong.imlib.model;

public class MessageContent {
    public String extra;
}
