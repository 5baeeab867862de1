/*
 * Runs two chat clients against a local chat server on a free port: the app's singleton and one
 * built directly. Their work is driven by idling Robolectric's main looper. The socket URL is set
 * as a system property before setUp lets init read it. Each test links both sides through connect,
 * exchanges a message, and checks what each Recorder collected. tearDown clears both users and
 * drains the looper, so no work carries into the next test.
 */
package com.chat.sdk.impl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;
import com.core.bean.ChatContentBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import chat.ChatServer;

/** Two clients of the app's chat client on the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkClientTest {

    private static ChatServer server;

    private ChatSdkClient user;
    private ChatSdkClient master;
    /**
     * Each Recorder serves both as its client's receive callback and as the send callback passed
     * with sendMessage.
     */
    private final Recorder userSide = new Recorder();
    private final Recorder masterSide = new Recorder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ChatServer();
        server.start(0);
        System.setProperty("chat_socket_url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("chat_socket_url");
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ChatSdkClient.init(app); // reads the setting chat_socket_url, as the Application does
        user = ChatSdkClient.getInstance();
        // Built with the URL directly instead of through init, so this client is separate from the
        // singleton.
        master = new ChatSdkClient(app, server.getUrl());
        user.addMessageReceiveCallback(userSide);
        master.addReceiveCallback(masterSide);
    }

    @After
    public void tearDown() {
        user.clearUser();
        master.clearUser();
        // Runs whatever the cleared clients posted to the main thread before the next setUp
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textArrivesOnceCompletesAtSenderAndItsReceiptIsNotShownBack() throws Exception {
        connect("u1", "m1");
        master.setOrderId("o1"); // the master has the order's chat open: it sends a read receipt
        MyMessageResult text = MyMessageResult.newTextMessage("o1", "u1", "m1", "type", "master",
                ChatContentBean.newTextChatContent("", "nick", "hello"));
        user.sendMessage(text, userSide);

        // With stepMs 0 the looper only runs queued tasks and does not move the fake clock. The
        // real 20 ms sleeps in waitFor let socket threads deliver frames.
        assertTrue(waitFor(() -> userSide.sent.size() == 1 && masterSide.received.size() == 1, 0));
        assertTrue(waitFor(() -> server.isRead(text.UUID), 0));
        // The condition never holds, so this always spends all 500 rounds (about 10 s of real
        // sleep), and its false result is ignored.
        waitFor(() -> false, 0); // let any stray frame arrive

        assertEquals(1, masterSide.received.size());
        assertEquals(text.UUID, masterSide.received.get(0).UUID);
        assertEquals("hello", masterSide.received.get(0).content.message);
        assertEquals(1, userSide.sent.size());
        assertEquals(0, userSide.failed.size());
        // Zero here covers both the server's echo of the text and the master's read receipt.
        assertEquals(0, userSide.received.size()); // neither the echo nor the receipt shows as new
    }

    @Test
    public void droppedConnectionReconnectsAndKeepsBeating() throws Exception {
        connect("u2", "m2");
        server.dropConnections();
        // Waiting for the disconnect first ensures that the reconnect check below sees a new
        // connection and not the old one.
        assertTrue(waitFor(() -> !user.mApi.isConnected(), 0));
        // the engine retries every 10 s after a failure (fake clock)
        assertTrue(waitFor(() -> user.mApi.isConnected() && master.mApi.isConnected(), 1000));

        MyMessageResult text = MyMessageResult.newTextMessage("o2", "m2", "u2", "type", "master",
                ChatContentBean.newTextChatContent("", "nick", "again"));
        master.sendMessage(text, masterSide);
        assertTrue(waitFor(() -> masterSide.sent.size() == 1 && userSide.received.size() == 1, 0));

        // Captured before waiting, so the lambda compares against a fixed count.
        int beats = server.getHeartbeatCount();
        // Each round moves the fake clock 5 s, so 500 rounds cover up to 2500 s, many times the
        // one-minute beat.
        assertTrue(waitFor(() -> server.getHeartbeatCount() > beats, 5000)); // one a minute
    }

    private void connect(String userId, String masterId) throws Exception {
        user.setUser(userId);
        master.setUserId(masterId);
        // The server-side check runs only after both clients report a connection.
        assertTrue(waitFor(() -> user.mApi.isConnected() && master.mApi.isConnected(), 0));
        assertTrue(server.isConnected(userId) && server.isConnected(masterId));
    }

    /** Idles the main looper (advancing the fake clock by stepMs) until the condition holds. */
    private static boolean waitFor(Callable<Boolean> condition, long stepMs) throws Exception {
        // Each round idles the looper, tests the condition, then sleeps 20 ms. With stepMs 0 the
        // wait lasts at most about 10 s of real time. With stepMs 1000 it can move the fake clock
        // 500 s.
        for (int i = 0; i < 500; i++) {
            if (stepMs > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static class Recorder implements MessageReceiveCallback, MessageSendCallback {
        final List<MyMessageResult> received = new ArrayList<>();
        final List<MyMessageResult> sent = new ArrayList<>();
        final List<MyMessageResult> failed = new ArrayList<>();

        @Override
        public void onReceive(MyMessageResult message) {
            received.add(message);
        }

        @Override
        public void onSendMessageSuccess(MyMessageResult message) {
            sent.add(message);
        }

        @Override
        public void onSendError(MyMessageResult message) {
            failed.add(message);
        }
    }
}
