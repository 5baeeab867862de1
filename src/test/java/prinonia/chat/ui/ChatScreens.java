package prinonia.chat.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chat.sdk.impl.custom.ChatWebSocketManager;
import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.RouteConstants;
import com.common.app.UserInfoRegister;
import com.core.bean.ChatContentBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FortunetellerOrderListBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.ChatApiClient;
import backend.BackendServer;
import chat.ChatServer;
import prinonia.nc.chat.R;
import prinonia.nc.chat.adapter.ChattingItemAdapter;
import prinonia.nc.chat.data.ChattingContent;

/** What the chat screen tests share: the stand-in backend and chat server, the two accounts, waiting. */
final class ChatScreens {

    /**
     * The phones pick the seeded accounts through backend.tokenOf; the ids are what the chat
     * screen and the sockets use as sender and receiver.
     */
    static final String CLIENT_PHONE = "13800000001";
    static final String CLIENT_ID = "u1001";
    static final String MASTER_PHONE = "13900000001";
    static final String MASTER_ID = "m01";

    /**
     * Set by startServers and read by the tests and helpers; both are null until it has run.
     */
    static BackendServer backend;
    static ChatServer chat;
    private ChatScreens() {
    }

    /** Starts both stand-ins and points the app at them; call before the Application starts. */
    static void startServers() throws Exception {
        // Port 0 is passed, and the real addresses are always read back through getBaseUrl and
        // getUrl rather than assumed.
        backend = BackendServer.start(0);
        System.setProperty("api_base_url", backend.getBaseUrl() + "/");
        chat = new ChatServer();
        chat.start(0);
        // Each message the chat server records is handed to backend.addChatMessage; the first
        // order chat test depends on this, since a reopened chat's history must contain the texts
        // just exchanged over the socket.
        chat.setHistoryStore(backend::addChatMessage);
        System.setProperty("chat_socket_url", chat.getUrl());
    }

    /**
     * The chat server is stopped before the backend, then both properties are cleared so a later
     * class does not find the stopped servers' addresses.
     */
    static void stopServers() throws Exception {
        chat.stop();
        backend.stop();
        System.clearProperty("chat_socket_url");
        System.clearProperty("api_base_url");
    }

    /** Leaves the account of the phone logged in on this device, as the login screen stores it. */
    static void login(String phone) {
        String token = backend.tokenOf(phone);
        // blockingFirst waits on the test thread for the first emission, so the user info is in
        // hand before anything is saved; a failed request is thrown from here.
        CheckUserInfo info = ChatApiClient.getInstance().checkUserInfo(token).blockingFirst();
        UserInfoRegister register = new UserInfoRegister(RuntimeEnvironment.getApplication());
        register.saveCredentials(phone, "123456", token);
        register.saveUserInfo(info.data.userInfo);
    }

    /**
     * The seeded order in progress between the client and the fortuneteller: the oldest of the
     * fortuneteller's tab 1, which lists the newest first and also holds any order a test received.
     */
    static String orderInProgress() {
        // Asks for tab "1", page 1, ten per page. With the seeded order plus one received by
        // another test the list is [received, seeded] and get(size - 1) gives the seeded one. This
        // holds only while tab 1 has at most ten orders; an empty list makes get(-1) throw.
        List<FortunetellerOrderListBean.DataBean> orders = ChatApiClient.getInstance()
                .getMasterOrderListByType(backend.tokenOf(MASTER_PHONE), "1", 1, 10).blockingFirst().data;
        return orders.get(orders.size() - 1).orderid;
    }

    /** Opens the order chat as RouteNavigator.openChat does and waits for its history. */
    static ActivityController<ChatActivity> openChat(String userId, String receiverId, String orderId) throws Exception {
        // setup() takes the activity through create, start and resume; what the screen loads
        // afterwards on other threads is awaited below.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                chatIntent(userId, receiverId, orderId)).setup();
        ChatActivity activity = controller.get();
        // fragment(activity) is called twice because it is null until the fragment is added.
        // chat.isConnected confirms the screen's own socket has logged in, so a Peer's message
        // sent right after will reach it.
        waitUntil(() -> fragment(activity) != null && fragment(activity).getPresenter().isReady()
                && chat.isConnected(userId));
        return controller;
    }

    /** The screen RouteNavigator.openChat starts. */
    static Intent chatIntent(String userId, String receiverId, String orderId) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating on the Application starts no activity under Robolectric; it only records the
        // intent, which getNextStartedActivity then removes from the recorded list, so each call
        // yields one intent.
        ARouter.getInstance().build(RouteConstants.CHAT_PATH)
                .withString(RouteConstants.CHAT_USER_ID_KEY, userId)
                .withString(RouteConstants.CHAT_RECEIVER_ID_KEY, receiverId)
                .withString(RouteConstants.CHAT_ORDER_ID_KEY, orderId)
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    static ChattingFragment<?, ?> fragment(ChatActivity activity) {
        // Null until the activity has added the fragment under this tag; openChat polls for that.
        return (ChattingFragment<?, ?>) activity.getSupportFragmentManager().findFragmentByTag("flag:chattingFragment");
    }

    static RecyclerView list(ChatActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** The rows bound on the screen, newest first. */
    static List<ChattingContent> rows(ChatActivity activity) {
        // Copies the items in adapter order, so index 0 is the newest row, the one the tests read
        // as rows(activity).get(0).
        ChattingItemAdapter adapter = (ChattingItemAdapter) list(activity).getAdapter();
        List<ChattingContent> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    /**
     * message must not be null, as it is the receiver of equals. Rows with null content never
     * match, and neither does a row whose content.message is null.
     */
    static int count(List<ChattingContent> rows, String message) {
        int n = 0;
        for (ChattingContent row : rows) {
            if (row.content != null && message.equals(row.content.message)) {
                n++;
            }
        }
        return n;
    }

    /** The view with the id in the laid-out row at the position (null while not laid out). */
    static View rowView(ChatActivity activity, int position, int id) {
        // Tests poll this through waitUntil, since the row is laid out only after the looper has
        // run.
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Idles the main looper (letting io and socket work finish in between) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 seconds. The looper is idled once before the first check so work
        // already posted is run, and after every failed check the test thread sleeps 10 ms to let
        // io and socket threads work, then idles again. The timeout is asserted only after a false
        // check, so a condition that first holds just past the deadline still passes.
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The other party's phone: the app's socket client logged in as that account. */
    static final class Peer implements MessageReceiveCallback, MessageSendCallback {
        final String userId;
        final ChatWebSocketManager socket;
        /**
         * Filled by the socket callbacks below and polled by the tests through waitUntil.
         */
        final List<MyMessageResult> received = new ArrayList<>();
        final List<MyMessageResult> sent = new ArrayList<>();

        Peer(String userId) throws Exception {
            this.userId = userId;
            // The socket is given chat.getUrl directly, not the system property the app reads.
            socket = new ChatWebSocketManager(RuntimeEnvironment.getApplication(), chat.getUrl());
            socket.addMessageReceiveCallback(this);
            socket.connect(userId);
            // Waiting for the server to see the login means the screen's first message to this
            // account has somewhere to go.
            waitUntil(() -> chat.isConnected(userId));
        }

        MyMessageResult sendText(String orderId, String receiverId, String text) throws Exception {
            MyMessageResult message = MyMessageResult.newTextMessage(orderId, userId, receiverId, "", "",
                    ChatContentBean.newTextChatContent("", userId, text));
            socket.sendMessage(message, this);
            // sent.contains uses equals, so the wait ends once onSendMessageSuccess reports this
            // message or one equal to it.
            waitUntil(() -> sent.contains(message));
            return message;
        }

        void close() {
            // Tests call this in finally, so the account is disconnected even when an assertion
            // fails.
            socket.destroy();
        }

        @Override
        public void onReceive(MyMessageResult message) {
            received.add(message);
        }

        @Override
        public void onSendMessageSuccess(MyMessageResult message) {
            sent.add(message);
        }

        /**
         * A failed send is ignored, which leaves sent without the message, so sendText waits until
         * the 30 second timeout fails the test.
         */
        @Override
        public void onSendError(MyMessageResult message) {
        }
    }
}
