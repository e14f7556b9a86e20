// Stand-in for RongCloud's message (not served): plain fields, so Gson writes it to the game and reads it back.
// targetId is the other user of the conversation whose copy this is; RongIMClient sets the rest when sending.
package io.rong.imlib.model;

public class Message {
    public Conversation.ConversationType conversationType;
    public String targetId;
    public int messageId;
    public String senderUserId;
    public SentStatus sentStatus;
    public long sentTime;
    public long receivedTime;
    public MessageContent content;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public enum SentStatus {
        SENDING, SENT, FAILED
    }
}
