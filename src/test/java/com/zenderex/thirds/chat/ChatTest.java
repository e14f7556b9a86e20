/*
 * Robolectric tests of the chat calls on SdkManager, checked through the scripts the game
 * received. Helpers build unique user ids and user JSON, connect and let the game go idle, and
 * pull the data of the newest script of a given type out of the script log. The tests cover
 * connecting with a good token and a blank one, and delivery of a text to a receiver once it
 * connects, with its unread count. They also cover paging back through history, a failed send
 * after logout followed by a resend, and image sending with progress and each side's view of the
 * other.
 */
package com.zenderex.thirds.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    // The chat server's state outlives a test: each test has its own users (a token is its user's id).
    static String id(String name) {
        // The name keeps the id readable, while the nanoTime suffix sets it apart from ids made by
        // other tests.
        return name + System.nanoTime();
    }

    static String user(String id) {
        // The JSON is built by concatenation, so the id must hold no quote or backslash; name and
        // portrait are fixed values.
        return "{\"userId\":\"" + id + "\",\"name\":\"n\",\"portrait\":\"p\"}";
    }

    static void connect(String token) {
        SdkManager.connect(token);
        // Idling runs the work the connect queued, so callers can check the scripts as soon as
        // connect returns.
        Game.idle();
    }

    /** The data of the last script of that type sent to the game, unescaped as the game's JS would. */
    static JsonElement last(String type) {
        // There is one script per line, and the loop scans from the newest back.
        String[] lines = Game.scripts().split("\n");
        // The loop has no end test: a type found on no line drives i below zero, so the loop
        // throws ArrayIndexOutOfBoundsException and the test fails.
        for (int i = lines.length - 1; ; i--) {
            if (lines[i].contains(type)) {
                // The JSON sits between the first and last single quote of a line shaped like
                // Handler('...').
                String js = lines[i].substring(lines[i].indexOf('\'') + 1, lines[i].lastIndexOf('\''));
                // The regex drops each backslash and keeps the character after it, so the escaped
                // text \"hi\" becomes "hi"; the result is parsed and its data member is returned.
                return JsonParser.parseString(js.replaceAll("\\\\(.)", "$1")).getAsJsonObject().get("data");
            }
        }
    }

    static JsonObject firstConversation() {
        SdkManager.getConversationList();
        // The list is requested first, so the newest GETConversationList script reflects the
        // current state; its first entry is returned.
        return last("GETConversationList").getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void connectWithGoodAndBlankToken() {
        connect(id("u"));
        assertTrue(Game.scripts().contains("ConnectSuccess"));
        // A blank token is expected to be refused; since scripts accumulate, contains also sees
        // the earlier success.
        connect(" ");
        assertTrue(Game.scripts().contains("ConnectTokenIncorrect"));
    }

    @Test
    public void textWaitsForReceiverWhoSeesItUnreadUntilCleared() {
        String a = id("a"), b = id("b");
        connect(a);
        SdkManager.sendTextMessage("hi", user(b), user(a));
        // b has not connected yet, so no SingleTextMessage may have reached the game.
        assertFalse(Game.scripts().contains("SingleTextMessage"));
        // Connecting as b delivers the waiting text, with a as its sender.
        connect(b);
        JsonObject got = last("SingleTextMessage").getAsJsonObject();
        assertEquals("hi", got.getAsJsonObject("content").get("content").getAsString());
        assertEquals(a, got.get("senderUserId").getAsString());
        // b's only conversation is with a, and it holds the one unread text until
        // clearUnreadStatus.
        JsonObject c = firstConversation();
        assertEquals(a, c.get("targetId").getAsString());
        assertEquals(1, c.get("unreadMessageCount").getAsInt());
        SdkManager.clearUnreadStatus(a);
        assertEquals(0, firstConversation().get("unreadMessageCount").getAsInt());
    }

    @Test
    public void historyPagesBackFromAMessageId() {
        String a = id("a"), b = id("b");
        connect(a);
        for (String text : new String[]{"1", "2", "3", "4"}) {
            SdkManager.sendTextMessage(text, user(b), user(a));
        }
        SdkManager.getLastestMessages(b);
        JsonArray latest = last("GETLastestMessages").getAsJsonArray();
        assertEquals(4, latest.size());
        // The latest list is newest first (4, 3, 2, 1), so entry 1 is text "3"; paging back two
        // from its id yields "2" then "1".
        int third = latest.get(1).getAsJsonObject().get("messageId").getAsInt();
        SdkManager.getHistoryMessages(b, third, 2);
        JsonArray page = last("GETHistoryMessage").getAsJsonArray();
        assertEquals(2, page.size());
        assertEquals("2", page.get(0).getAsJsonObject().getAsJsonObject("content").get("content").getAsString());
        assertEquals("1", page.get(1).getAsJsonObject().getAsJsonObject("content").get("content").getAsString());
    }

    @Test
    public void textAfterLogoutFailsKeepsDraftAndResendsWithNewId() {
        String a = id("a"), b = id("b");
        connect(a);
        // After logout the send cannot go out, so it is reported FAILED and the text stays as the
        // conversation's draft.
        SdkManager.logout();
        SdkManager.sendTextMessage("later", user(b), user(a));
        JsonObject failed = last("SENDTextMessagesFail").getAsJsonObject();
        assertEquals("FAILED", failed.get("sentStatus").getAsString());
        assertEquals("later", firstConversation().get("draft").getAsString());
        connect(a);
        // Resending the failed message's JSON after reconnecting must yield a new message id and
        // status SENT with the same text.
        SdkManager.reSendTextMessage(failed.toString());
        JsonObject sent = last("RESENDMessages").getAsJsonObject();
        assertNotEquals(failed.get("messageId").getAsInt(), sent.get("messageId").getAsInt());
        assertEquals("SENT", sent.get("sentStatus").getAsString());
        assertEquals("later", sent.getAsJsonObject("content").get("content").getAsString());
    }

    @Test
    public void imageReportsProgressThenSuccessAndEachSideSeesTheOther() {
        String a = id("a"), b = id("b");
        connect(a);
        SdkManager.sendImageMessage("/sdcard/i.jpg", "/sdcard/t.jpg", user(b), user(a));
        String s = Game.scripts();
        // The progress script at 100 must exist (done > 0) and come before the success script.
        int done = s.indexOf("\"data\":100,\"type\":\"SENDImageMessagesProgress\"");
        assertTrue(done > 0 && done < s.indexOf("SENDImageMessagesSuccess"));
        String content = last("SENDImageMessagesSuccess").getAsJsonObject().get("content").toString();
        // For a, the sender, the sent content's other party is b; after b connects, the same
        // content names a for b.
        assertTrue(SdkManager.getWithMeChatUserInfo(content).contains("\"userId\":\"" + b + "\""));
        connect(b);
        assertTrue(Game.scripts().contains("SingleImageMessage"));
        assertTrue(SdkManager.getWithMeChatUserInfo(content).contains("\"userId\":\"" + a + "\""));
    }
}
