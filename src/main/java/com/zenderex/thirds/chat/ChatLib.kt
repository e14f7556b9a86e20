/*
 * Wraps RongIMClient for one-to-one chats. init registers the app key and routes each received
 * message to a GetNewMessageListener by content type. The other methods list, read, draft, send,
 * re-send and clear unread state, all in the PRIVATE conversation type. Every send goes through
 * obtain, which writes sender and target as a JSON array into the content's extra;
 * getWithMeChatUserInfo reads that array back. A single instance is shared through getInstance.
 */
package com.zenderex.thirds.chat

import android.content.Context
import android.net.Uri

import com.google.gson.Gson

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

/**
 * <h1>融云聊天工具类</h1>
 * Private chats only. Every content sent carries both users' ChatUserInfo in its extra (a JSON array),
 * so that getWithMeChatUserInfo can tell the other party from it.
 */
class ChatLib private constructor() {

    /**
     * A getter, not a stored value: each access asks RongIMClient.getInstance again.
     */
    private val client: RongIMClient
        get() = RongIMClient.getInstance()

    /**
     * Each incoming message goes, by its content, to the listener's text, voice or image method.
     */
    fun init(context: Context, appKey: String, listener: GetNewMessageListener) {
        RongIMClient.init(context, appKey)
        // Content of any other type reaches no listener method, and the lambda's second argument
        // is ignored.
        RongIMClient.setOnReceiveMessageListener { message, _ ->
            when (message.content) {
                is TextMessage -> listener.newTextMessage(message)
                is VoiceMessage -> listener.newVoiceMessage(message)
                is ImageMessage -> listener.newImageMessage(message)
            }
        }
    }

    fun getConversationList(callback: RongIMClient.ResultCallback<MutableList<Conversation>>) {
        client.getConversationList(callback, Conversation.ConversationType.PRIVATE)
    }

    /**
     * type: the other user's id. Gives the newest PAGE messages of that chat, newest first.
     */
    fun getLastestMessages(type: String, callback: RongIMClient.ResultCallback<MutableList<Message>>) {
        // PAGE is 20, so a chat with 50 stored messages yields 20; -1 starts the read from the
        // newest end.
        client.getHistoryMessages(Conversation.ConversationType.PRIVATE, type, -1, PAGE, callback)
    }

    fun clearMessagesUnreadStatus(targetId: String) {
        client.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId)
    }

    /**
     * Makes the same client call, with the same arguments, as clearMessagesUnreadStatus.
     */
    fun clearUnreadStatus(targetId: String) {
        client.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId)
    }

    fun sendTextMessage(text: String, target: ChatUserInfo, user: ChatUserInfo, callback: IRongCallback.ISendMessageCallback) {
        client.sendMessage(obtain(TextMessage.obtain(text), target, user), callback)
    }

    fun sendVoiceMessage(uri: Uri, duration: Int, target: ChatUserInfo, user: ChatUserInfo, callback: IRongCallback.ISendMessageCallback) {
        client.sendMessage(obtain(VoiceMessage.obtain(uri, duration), target, user), callback)
    }

    fun sendImageMessage(imageUri: Uri, thumbUri: Uri, target: ChatUserInfo, user: ChatUserInfo, callback: RongIMClient.SendImageMessageCallback) {
        client.sendImageMessage(obtain(ImageMessage.obtain(thumbUri, imageUri), target, user), callback)
    }

    private fun obtain(content: MessageContent, target: ChatUserInfo, user: ChatUserInfo): Message {
        // Any earlier extra on content is overwritten. Index 0 is the sender and index 1 the
        // target, though getWithMeChatUserInfo matches on userId rather than on position.
        content.extra = Gson().toJson(arrayOf(user, target))
        // The message's target id is target.userId, so the chat is filed under the other user's
        // id.
        return Message.obtain(target.userId, Conversation.ConversationType.PRIVATE, content)
    }

    fun saveTextMessageDraft(targetId: String, text: String) {
        client.saveTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, text)
    }

    /**
     * Both re-send methods delegate to reSend, which picks the send call from the stored content
     * rather than from which method was called.
     */
    fun reSendTextMessage(message: Message, l: SingleListener) {
        reSend(message, l)
    }

    fun reSendImageMessage(message: Message, l: SingleListener) {
        reSend(message, l)
    }

    /**
     * Drops the stored message with message's id and sends its content again: l gets the new message,
     * or null when there is no such message or the send fails.
     */
    private fun reSend(message: Message, l: SingleListener) {
        // The message is looked up again by id; only messageId is read from the object passed in.
        val old = client.getMessage(message.messageId)
        if (old == null) {
            l.callblack(null)
            return
        }
        // The old entry is deleted before sending, whatever the outcome of the send.
        client.deleteMessages(intArrayOf(old.messageId))
        // The same callback object is passed to both send calls. onAttached and onProgress do
        // nothing, so l is called once, on success or on error.
        val callback = object : RongIMClient.SendImageMessageCallback() {
            override fun onAttached(message: Message) {}

            override fun onProgress(message: Message, progress: Int) {}

            override fun onSuccess(message: Message) {
                l.callblack(message)
            }

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                l.callblack(null)
            }
        }
        // Built fresh from the old target, conversation type and content, so no id or status of
        // the deleted message is carried over.
        val again = Message.obtain(old.targetId, old.conversationType, old.content)
        // Image content goes through sendImageMessage; everything else goes through sendMessage.
        if (old.content is ImageMessage) client.sendImageMessage(again, callback) else client.sendMessage(again, callback)
    }

    /**
     * The user in content's extra who is not the connected one.
     */
    fun getWithMeChatUserInfo(content: MessageContent): ChatUserInfo? {
        // Example: extra [{userId:"a"},{userId:"b"}] with current user "a" gives "b". If every
        // entry's userId equals the current user, or the array is empty, the result is null.
        return Gson().fromJson(content.extra, Array<ChatUserInfo>::class.java).firstOrNull { it.userId != client.currentUserId }
    }

    fun logout() {
        client.logout()
    }

    /**
     * Fed by the receive listener set in init, with one method per content type.
     */
    abstract class GetNewMessageListener {
        abstract fun newTextMessage(message: Message)

        abstract fun newVoiceMessage(message: Message)

        abstract fun newImageMessage(message: Message)
    }

    abstract class SingleListener {
        abstract fun callblack(message: Message?)
    }

    companion object {
        private const val PAGE = 20
        /**
         * Created lazily. Because getInstance is synchronized, concurrent first calls still create
         * only one instance.
         */
        private var mChat: ChatLib? = null

        @Synchronized
        fun getInstance(): ChatLib {
            // Creates the instance on the first call; later calls return the same one.
            mChat ?: let {
                mChat = ChatLib()
            }
            return mChat!!
        }
    }
}
