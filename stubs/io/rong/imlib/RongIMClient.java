// Stand-in for RongCloud's IM client (not served; its server can't be had): a small in-process IM server.
// A token names its user: the token is the user id. State is static and outlives init: each user's
// messages (oldest first), conversations (latest first) and the messages waiting for a user who is away.
// The last user connected stays this device's user after logout (their local store), but not connected.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, List<Message>> waiting = new HashMap<>();
    private static String appKey;
    private static OnReceiveMessageListener listener;
    private static String userId;
    private static boolean connected;
    private static int lastId;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener l) {
        listener = l;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        if (appKey == null) {
            callback.onError(ErrorCode.NOT_INITIALIZED);
            return;
        }
        // The token itself becomes the user id, with no server check. RongCloud resolves a token
        // it issued to its user through its server and calls onTokenIncorrect for one it rejects.
        userId = token;
        connected = true;
        callback.onSuccess(userId);
        List<Message> away = waiting.remove(userId);
        for (int i = 0; away != null && i < away.size(); i++) {
            listener.onReceived(away.get(i), away.size() - 1 - i);
        }
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void logout() {
        connected = false;
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        send(message, callback, null);
    }

    public void sendImageMessage(Message message, SendImageMessageCallback callback) {
        send(message, callback, callback);
    }

    /**
     * Delivery stays inside this process. The copy goes to the target's store, and to the listener
     * only when the target is the connected user; messages for anyone else wait until that user
     * connects here. RongCloud sends through its server to other devices and calls back
     * asynchronously, not before this method returns.
     */
    private static void send(Message message, IRongCallback.ISendMessageCallback callback, SendImageMessageCallback progress) {
        message.messageId = ++lastId;
        message.senderUserId = userId;
        message.sentTime = message.receivedTime = System.currentTimeMillis();
        message.sentStatus = Message.SentStatus.SENDING;
        store(userId, message, false);
        callback.onAttached(message);
        if (!connected) {
            message.sentStatus = Message.SentStatus.FAILED;
            callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        Message copy = Message.obtain(userId, message.conversationType, message.content);
        copy.messageId = message.messageId;
        copy.senderUserId = userId;
        copy.sentTime = message.sentTime;
        copy.receivedTime = System.currentTimeMillis();
        copy.sentStatus = message.sentStatus = Message.SentStatus.SENT;
        store(message.targetId, copy, true);
        // Upload progress is not measured: it is reported in fixed steps of 25, 50, 75 and 100
        // before success, whereas RongCloud reports the actual upload of the image.
        for (int p = 25; progress != null && p <= 100; p += 25) {
            progress.onProgress(message, p);
        }
        callback.onSuccess(message);
        if (message.targetId.equals(userId)) {
            listener.onReceived(copy, 0);
        } else {
            list(waiting, message.targetId).add(copy);
        }
    }

    private static void store(String owner, Message message, boolean unread) {
        list(messages, owner).add(message);
        Conversation c = conversation(owner, message.targetId);
        conversations(owner).remove(message.targetId);
        conversations(owner).put(message.targetId, c);
        c.latestMessage = message;
        if (unread) {
            c.unreadMessageCount++;
        }
    }

    private static List<Message> list(Map<String, List<Message>> map, String owner) {
        return map.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static LinkedHashMap<String, Conversation> conversations(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static Conversation conversation(String owner, String targetId) {
        return conversations(owner).computeIfAbsent(targetId, k -> {
            Conversation c = new Conversation();
            c.conversationType = Conversation.ConversationType.PRIVATE;
            c.targetId = targetId;
            return c;
        });
    }

    public Message getMessage(int messageId) {
        for (Message m : list(messages, userId)) {
            if (m.messageId == messageId) {
                return m;
            }
        }
        return null;
    }

    public void deleteMessages(int[] messageIds) {
        for (int id : messageIds) {
            list(messages, userId).removeIf(m -> m.messageId == id);
        }
    }

    /** Newest first: the conversations of the asked types. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations(userId).values()) {
            if (Arrays.asList(types).contains(c.conversationType)) {
                list.add(0, c);
            }
        }
        callback.onSuccess(list);
    }

    /** Newest first, at most count messages of that conversation older than oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> page = new ArrayList<>();
        List<Message> mine = list(messages, userId);
        for (int i = mine.size() - 1; i >= 0 && page.size() < count; i--) {
            Message m = mine.get(i);
            if (m.conversationType == type && m.targetId.equals(targetId) && (oldestMessageId < 0 || m.messageId < oldestMessageId)) {
                page.add(m);
            }
        }
        callback.onSuccess(page);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations(userId).get(targetId);
        if (c != null) {
            c.unreadMessageCount = 0;
        }
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content) {
        conversation(userId, targetId).draft = content;
    }

    public enum ErrorCode {
        NOT_INITIALIZED("client not initialized"),
        NOT_CONNECTED("not connected");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OnReceiveMessageListener {
        /** left: how many of the messages being delivered now are still to come. */
        void onReceived(Message message, int left);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback implements IRongCallback.ISendMessageCallback {
        public abstract void onProgress(Message message, int progress);
    }
}
