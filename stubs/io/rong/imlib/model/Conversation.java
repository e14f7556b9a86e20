// Stand-in for RongCloud's conversation (not served): one user's chat with a target, as RongIMClient keeps it.
package io.rong.imlib.model;

public class Conversation {
    public ConversationType conversationType;
    public String targetId;
    public Message latestMessage;
    public int unreadMessageCount;
    public String draft;

    public enum ConversationType {
        PRIVATE
    }
}
