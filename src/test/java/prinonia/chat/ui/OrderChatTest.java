/*
 * Drives ChatActivity for the client and for the fortuneteller against the servers started once
 * for the class. Each test logs in one account on the device, asks the backend for an order, opens
 * the chat with ChatScreens.openChat and, where a second side is needed, acts as it with a Peer
 * connected to the same chat server. Because the servers and their stored messages and orders are
 * shared by every test, the tests count rows relative to what was there and pick orders that
 * another test's changes leave in place.
 */
package prinonia.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static prinonia.chat.ui.ChatScreens.CLIENT_ID;
import static prinonia.chat.ui.ChatScreens.CLIENT_PHONE;
import static prinonia.chat.ui.ChatScreens.MASTER_ID;
import static prinonia.chat.ui.ChatScreens.MASTER_PHONE;
import static prinonia.chat.ui.ChatScreens.chat;
import static prinonia.chat.ui.ChatScreens.count;
import static prinonia.chat.ui.ChatScreens.fragment;
import static prinonia.chat.ui.ChatScreens.rowView;
import static prinonia.chat.ui.ChatScreens.rows;
import static prinonia.chat.ui.ChatScreens.waitUntil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.sdk.impl.custom.MyMessageResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import api.ChatApiClient;
import prinonia.nc.chat.R;
import prinonia.nc.chat.data.ChattingContent;
import prinonia.nc.chat.ui.chat2.FortunetellerChattingFragment;
import prinonia.nc.chat.ui.chat2.UserChattingFragment;
import prinonia.nc.chat.ui.chat2.UserChattingPresenter;

/** The order chat of both sides, each with the other party's phone on the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {

    /**
     * Runs once, before Robolectric creates the Application for any test, as startServers
     * requires.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        ChatScreens.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ChatScreens.stopServers();
    }

    @Test
    public void clientsTextShowsOnceReachesTheFortunetellerAndComesBackWithTheHistory() throws Exception {
        ChatScreens.login(CLIENT_PHONE);
        String orderId = ChatScreens.orderInProgress();
        // The peer is connected before the screen opens, so the client's first text has a live
        // receiver.
        ChatScreens.Peer master = new ChatScreens.Peer(MASTER_ID);
        try {
            ActivityController<ChatActivity> screen = ChatScreens.openChat(CLIENT_ID, MASTER_ID, orderId);
            ChatActivity activity = screen.get();
            assertTrue(fragment(activity) instanceof UserChattingFragment);
            assertEquals(1, count(rows(activity), "老师您好，想问问今年的事业运")); // seeded history
            // The baseline row count after the history load. If the history holds 3 rows, the send
            // makes it 4, the reply 5, and the reopened chat must show 5.
            int before = rows(activity).size();

            EditText input = (EditText) activity.findViewById(R.id.message);
            input.setText("请问什么时候转运");
            activity.findViewById(R.id.send_message).performClick();
            // Waits on both sides: the peer's copy proves delivery through the chat server, and
            // the newest row's sequence reaching 0 is taken as the local row settled before the
            // test checks that the text appears once, not twice.
            waitUntil(() -> master.received.size() == 1 && rows(activity).get(0).sequence == 0);
            assertEquals("请问什么时候转运", master.received.get(0).content.message);
            assertEquals(before + 1, rows(activity).size());
            assertEquals(1, count(rows(activity), "请问什么时候转运"));
            // A sent text clears the input field.
            assertEquals("", input.getText().toString());

            MyMessageResult reply = master.sendText(orderId, CLIENT_ID, "明年春天");
            // chat.isRead(reply.UUID) additionally requires that the open screen reported the
            // reply as read to the chat server.
            waitUntil(() -> count(rows(activity), "明年春天") == 1 && chat.isRead(reply.UUID));
            assertEquals(before + 2, rows(activity).size());
            // The first screen is fully destroyed before reopening, so the second one loads its
            // history from the backend rather than keeping rows in memory.
            screen.pause().stop().destroy();

            ChatActivity again = ChatScreens.openChat(CLIENT_ID, MASTER_ID, orderId).get();
            List<ChattingContent> history = rows(again);
            assertEquals(before + 2, history.size());
            // In the reloaded history messageId holds the sender's id: the newest row is the
            // fortuneteller's reply, the one after it the client's text.
            assertEquals(MASTER_ID, history.get(0).messageId);
            assertEquals("请问什么时候转运", history.get(1).content.message);
            // The row at position 0 has to be laid out before its text view can be read.
            waitUntil(() -> rowView(again, 0, R.id.text_message) != null);
            assertEquals("明年春天", ((TextView) rowView(again, 0, R.id.text_message)).getText().toString());
        } finally {
            master.close();
        }
    }

    @Test
    public void fortunetellerSeesTheClientsTextAndSendsOnce() throws Exception {
        ChatScreens.login(MASTER_PHONE);
        String orderId = ChatScreens.orderInProgress();
        ChatScreens.Peer client = new ChatScreens.Peer(CLIENT_ID);
        try {
            ChatActivity activity = ChatScreens.openChat(MASTER_ID, CLIENT_ID, orderId).get();
            assertTrue(fragment(activity) instanceof FortunetellerChattingFragment);
            assertEquals(1, count(rows(activity), "您好，请提供出生时间")); // seeded history
            // For an order in progress the fortuneteller's screen shows the group that can end it.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_group).getVisibility()); // may end the order

            client.sendText(orderId, MASTER_ID, "1990年5月1日早上8点");
            waitUntil(() -> count(rows(activity), "1990年5月1日早上8点") == 1);
            // The newest row is the client's text, identified by its messageId being the client
            // id.
            assertEquals(CLIENT_ID, rows(activity).get(0).messageId);

            ((EditText) activity.findViewById(R.id.message)).setText("好的，稍等");
            activity.findViewById(R.id.send_message).performClick();
            // The same two-sided wait as in the client's test, here with the client's socket as
            // receiver.
            waitUntil(() -> client.received.size() == 1 && rows(activity).get(0).sequence == 0);
            assertEquals("好的，稍等", client.received.get(0).content.message);
            assertEquals(MASTER_ID, client.received.get(0).senderid);
            assertEquals(1, count(rows(activity), "好的，稍等"));
        } finally {
            client.close();
        }
    }

    @Test
    public void fortunetellerReceivesAPaidOrderAndMayThenEndIt() throws Exception {
        ChatScreens.login(MASTER_PHONE);
        // The first order in the fortuneteller's tab "0"; an empty tab would make get(0) throw.
        // After the receive click this order shows up in tab 1, which is why orderInProgress takes
        // the oldest order there.
        String orderId = ChatApiClient.getInstance().getMasterOrderListByType(ChatScreens.backend.tokenOf(MASTER_PHONE), "0", 1, 10)
                .blockingFirst().data.get(0).orderid;
        ChatActivity activity = ChatScreens.openChat(MASTER_ID, CLIENT_ID, orderId).get();
        View receive = activity.findViewById(R.id.receive_order);
        assertEquals(View.VISIBLE, receive.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.confirm_group).getVisibility());

        receive.performClick();
        // The receive button hides only after the request has been handled, so the test waits for
        // it before checking that the end-order group is shown.
        waitUntil(() -> receive.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_group).getVisibility());
    }

    @Test
    public void aChatRecreatedWhileItsOrderLoadsStillOpens() throws Exception {
        ChatScreens.login(CLIENT_PHONE);
        String orderId = ChatScreens.orderInProgress();
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                ChatScreens.chatIntent(CLIENT_ID, MASTER_ID, orderId)).setup().recreate();
        waitUntil(() -> fragment(screen.get()) instanceof UserChattingFragment);
    }

    @Test
    public void presenterKeepsTheLoadedOrderAcrossSaveAndRestore() throws Exception {
        ChatScreens.login(CLIENT_PHONE);
        String orderId = ChatScreens.orderInProgress();
        ChatActivity activity = ChatScreens.openChat(CLIENT_ID, MASTER_ID, orderId).get();
        BaseChattingPresenter<?, ?> loaded = fragment(activity).getPresenter();
        Bundle state = new Bundle();
        loaded.onSave(state);

        // A presenter built from scratch for the same order, with null as its last argument, has
        // no order info until onRestore fills it from the Bundle the loaded presenter saved.
        BaseChattingPresenter<?, ?> fresh = new UserChattingPresenter(activity, CLIENT_ID, orderId, null);
        assertNull(fresh.getOrderInfo());
        fresh.onRestore(state);
        assertEquals(loaded.getOrderInfo().orderid, fresh.getOrderInfo().orderid);
        fresh.onRestore(null); // a first start has no saved state
    }
}
