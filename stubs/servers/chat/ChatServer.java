/*
 * Stand-in for the app's chat WebSocket server (the host behind the setting chat_socket_url, which
 * the client com.chat.sdk.impl.custom.ChatWebSocketManager connects to as <base>/<userId>).
 * It is not that server: it does only what the client expects of it, in memory, on 127.0.0.1:
 *  - keeps userId -> socket, the user id being the last path segment of the socket url;
 *  - answers the text frame "HeartBeat" with "HeartBeat" (the client swallows it);
 *  - a message frame (JSON of MyMessageResult with messageType 0) is stored, handed to the history
 *    store if one is set (the backend's chat history of its order, when the two run together),
 *    echoed unchanged to its sender (the echo is what completes the send at the sender) and
 *    forwarded unchanged to its receiverid if that user is connected;
 *  - a read receipt (messageType 1) marks that UUID read and is not forwarded, so it never shows
 *    at the original sender as a new message.
 * No auth, no presence, no ack frames. Start: ChatServer.main (port argument, default a free one);
 * tests use new ChatServer().start(0), getUrl(), stop().
 */
package chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class ChatServer {

    public static final String HEARTBEAT = "HeartBeat";
    public static final String BASE_PATH = "/chat";

    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final List<JsonObject> messages = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final Set<String> readUuids = ConcurrentHashMap.newKeySet();
    private volatile int heartbeats;
    private volatile Consumer<JsonObject> historyStore;
    private Server server;

    /** Binds 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) throws Exception {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        Server s = new Server(new InetSocketAddress("127.0.0.1", port));
        s.setReuseAddr(true);
        s.setDaemon(true);
        s.start();
        if (!s.started.await(10, TimeUnit.SECONDS) || s.startError != null) {
            s.stop(100);
            throw new IllegalStateException("chat stand-in did not start", s.startError);
        }
        server = s;
        return getPort();
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getPort();
    }

    /** The value for the setting chat_socket_url: ws://127.0.0.1:port/chat */
    public String getUrl() {
        return "ws://127.0.0.1:" + getPort() + BASE_PATH;
    }

    public synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.stop(1000);
            server = null;
        }
        sockets.clear();
    }

    /** Closes every socket without a close handshake, as a network drop would. */
    public void dropConnections() {
        for (WebSocket socket : sockets.values()) {
            socket.closeConnection(1006, "dropped");
        }
    }

    /** Where each message frame is kept besides this server's memory (the backend's chat history). */
    public void setHistoryStore(Consumer<JsonObject> store) {
        historyStore = store;
    }

    public boolean isConnected(String userId) {
        WebSocket socket = sockets.get(userId);
        return socket != null && socket.isOpen();
    }

    /** Stored messages (messageType 0), oldest first, each with "createtime" added. */
    public List<JsonObject> getMessages() {
        synchronized (messages) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject m : messages) {
                copy.add(m.deepCopy());
            }
            return copy;
        }
    }

    public boolean isRead(String uuid) {
        return readUuids.contains(uuid);
    }

    public int getHeartbeatCount() {
        return heartbeats;
    }

    static String userIdOf(String resource) {
        String path = resource == null ? "" : resource;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    void onText(WebSocket conn, String text) {
        if (HEARTBEAT.equals(text)) {
            heartbeats++;
            conn.send(HEARTBEAT);
            return;
        }
        JsonObject message;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                return;
            }
            message = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String uuid = string(message, "UUID");
        if (intOf(message, "messageType") == 1) {
            // read receipt: mark, never forward back to the original sender
            if (uuid != null) {
                readUuids.add(uuid);
            }
            return;
        }
        JsonObject stored = message.deepCopy();
        stored.addProperty("createtime", System.currentTimeMillis());
        messages.add(stored);
        Consumer<JsonObject> store = historyStore;
        if (store != null) {
            store.accept(message.deepCopy());
        }
        conn.send(text);
        String receiver = string(message, "receiverid");
        WebSocket target = receiver == null ? null : sockets.get(receiver);
        if (target != null && target != conn && target.isOpen()) {
            target.send(text);
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private final class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception startError;

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String userId = userIdOf(handshake.getResourceDescriptor());
            conn.setAttachment(userId);
            sockets.put(userId, conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String userId = conn.getAttachment();
            if (userId != null) {
                sockets.remove(userId, conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            onText(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** Runs the stand-in until killed: ChatServer [port] (default: a free port). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final ChatServer chat = new ChatServer();
        chat.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    chat.stop();
                } catch (InterruptedException ignored) {
                }
            }
        });
        System.out.println("chat stand-in listening: -Dchat_socket_url=" + chat.getUrl());
        Thread.currentThread().join();
    }
}
