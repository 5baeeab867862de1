/*
 * Adapts a generic WebSocket manager into a chat channel for one user. connect appends the user id
 * as a path segment to the base URL. Outgoing messages are serialized to JSON with Gson and kept
 * with their callbacks until a matching message is dispatched back. onMessage decodes raw text
 * into a heartbeat marker or a parsed message, and acknowledges messages from other senders on the
 * current dispatch order; onDispatchMessage settles a pending send or fans the message out to
 * receive callbacks. A repeating heartbeat timer runs from onConnected until failure or close, and
 * pending sends are reported failed on closing or closed.
 */
package com.chat.sdk.impl.custom;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.chat.sdk.impl.core.WebSocketManager;
import com.chat.sdk.impl.core.Connection;
import com.chat.sdk.impl.core.RepeatingTimer;
import com.google.gson.Gson;

import okhttp3.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatWebSocketManager implements Api, Connection.Listener,
        Connection.MessageDecoder {
    private static final String HEARTBEAT_MSG = "HeartBeat";

    private static final String TAG = ChatWebSocketManager.class.getName();

    /**
     * Marker object the decoder returns for heartbeat text; equals on a plain Object is identity,
     * so only this instance matches in onDispatchMessage.
     */
    private static final Object sReceivedHeartBeat = new Object();

    /**
     * Period handed to RepeatingTimer: 1000 * 60 = 60000.
     */
    private static final long HEARTBEAT_INTERVAL = 1000 * 60;
    private final List<MessageReceiveCallback> mReceiveCallback = new ArrayList<>();
    private final Gson mGson;

    /**
     * Pending sends keyed by message; lookup relies on MyMessageResult.equals/hashCode, which
     * cover the UUID and most fields but not content or noticetype.
     */
    private final Map<MyMessageResult, MessageSendCallback> mSendCallbacks
            = new HashMap<>();

    private final Uri mUri;

    private final WebSocketManager mWebSocketManager;

    /**
     * Volatile so a value set by setDispatchOrderId is visible to onMessage on whichever thread
     * decodes.
     */
    private volatile String mOrderId;
    private RepeatingTimer mTimer;

    private String mUserId;

    public ChatWebSocketManager(Context context, String url) {
        mGson = new Gson();
        mWebSocketManager = new WebSocketManager(context, this);
        mWebSocketManager.setMessageDecoder(this);
        mUri = Uri.parse(url);
    }

    private void destroyHeartBeatTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
            Log.i(TAG, "destroy heartbeat timer");
        }
    }

    private String generateSocketUrl() {
        // Uri.buildUpon appends the user id as an encoded path segment, e.g. base path /chat and
        // user 42 give /chat/42.
        return mUri.buildUpon().appendPath(mUserId).toString();
    }

    private RepeatingTimer getTimer() {
        if (mTimer == null) {
            // Created lazily and reused across stop/start; destroyHeartBeatTimer nulls it so the
            // next call builds a fresh timer.
            mTimer = new RepeatingTimer(HEARTBEAT_INTERVAL) {
                @Override
                protected void onDoingAtTime() {
                    Log.i(TAG, "heartbeat timer loop send");
                    // Skips the beat once destroy has cleared the user id, or whenever the
                    // manager's connection state is anything other than 2.
                    if (mUserId != null && mWebSocketManager.getConnectionState() == 2) {
                        Log.i(TAG, "heartbeat send...");
                        sendHeartBeat();
                    }
                }
            };
        }
        return mTimer;
    }

    /**
     * Reports every pending message as failed once and forgets it.
     */
    private void handleAllMessageIfFailed() {
        for (Map.Entry<MyMessageResult, MessageSendCallback> entry :
                mSendCallbacks.entrySet()) {
            entry.getValue().onSendError(entry.getKey());
            Log.i(TAG, "send message failed,msg:"
                    + entry.getKey());
        }
        // Cleared after the loop so each pending callback gets exactly one error call.
        mSendCallbacks.clear();
    }

    private void handleMessageIfSuccess(MyMessageResult message) {
        // Removed before the check so a send callback fires at most once; a message with no
        // pending callback, or from another sender, goes to every receive callback instead.
        MessageSendCallback callback = mSendCallbacks.remove(message);
        if (isSentMessage(message) && callback != null) {
            callback.onSendMessageSuccess(message);
            Log.i(TAG, "send message success,msg:" + message);
        } else {
            for (MessageReceiveCallback receiveCallback :
                    mReceiveCallback) {
                receiveCallback.onReceive(message);
            }
            Log.i(TAG, "receive message,msg:" + message);
        }
    }

    private boolean isReceivedMessage(MyMessageResult result) {
        // A null senderid counts as received; this check reads mUserId without a null test, unlike
        // isSentMessage.
        return !mUserId.equals(result.senderid);
    }

    private boolean isSentMessage(MyMessageResult result) {
        return mUserId != null && mUserId.equals(result.senderid);
    }

    private void sendHeartBeat() {
        mWebSocketManager.send(HEARTBEAT_MSG);
    }

    private void startHeartBeatTimer() {
        getTimer().start();
        Log.i(TAG, "start heartbeat timer");
    }

    private void stopHeartBeatTimer() {
        if (mTimer != null) {
            mTimer.stop();
            Log.i(TAG, "stop heartbeat timer");
        }
    }

    @Override
    public void addMessageReceiveCallback(MessageReceiveCallback callback) {
        mReceiveCallback.add(callback);
    }

    @Override
    public void connect(String userid) {
        // Null or empty ids are ignored and the previous user id is kept.
        if (!TextUtils.isEmpty(userid)) {
            mUserId = userid;
            String url = generateSocketUrl();
            mWebSocketManager.connect(url);
        } else {
            Log.i(TAG, "connect empty user,not connect");
        }
    }

    @Override
    public void destroy() {
        // Clearing the user id first makes any further timer tick skip the heartbeat.
        mUserId = null;
        mWebSocketManager.destroy();
        destroyHeartBeatTimer();
    }

    @Override
    public void onClosing() {
        // The server has closed its side: no echo follows, so pending sends have failed.
        handleAllMessageIfFailed();
    }

    @Override
    public void onConnecting() {
    }

    /**
     * connection success
     */
    @Override
    public void onConnected() {
        startHeartBeatTimer();
    }

    @Override
    public void onDispatchMessage(Object message) {
        if (message.equals(sReceivedHeartBeat)) {
            // heartbeat replies are not dispatched
        } else if (message instanceof MyMessageResult) {
            handleMessageIfSuccess(((MyMessageResult) message));
        }
    }

    /**
     * connection error
     */
    @Override
    public void onFailed() {
        // Only the timer is stopped; pending send callbacks stay queued.
        stopHeartBeatTimer();
    }

    @Override
    public Object onMessage(String msg, WebSocket responder) {
        if (HEARTBEAT_MSG.equals(msg)) {
            Log.i(TAG, "dispatchMessage: type is heartbeat");
            return sReceivedHeartBeat;
        } else {
            // Gson maps JSON keys onto the public fields by name, e.g. senderid, orderid, UUID.
            MyMessageResult message = mGson.fromJson(msg,
                    MyMessageResult.class);

            if (isReceivedMessage(message)) {
                // Acknowledges only messages for the order set via setDispatchOrderId; while it is
                // null no acknowledgement is sent.
                if (mOrderId != null && mOrderId.equals(message.orderid)) {
                    MyMessageResult response = message
                            .toReceivedMessageResponse(message);
                    String responseMessage = mGson.toJson(response);
                    Log.i(TAG, "dispatchMessage: type is received message,start"
                            + " send response message");
                    // Replies on the socket that delivered the message, not through
                    // mWebSocketManager.
                    responder.send(responseMessage);
                }
            } else {
                Log.i(TAG, "dispatchMessage: type is sent message");
            }

            return message;
        }
    }

    @Override
    public void removeMessageReceiveCallback(MessageReceiveCallback callback) {
        mReceiveCallback.remove(callback);
    }

    @Override
    public void sendMessage(MyMessageResult message, MessageSendCallback
            callback) {
        String msg = mGson.toJson(message);
        boolean isSuccess = mWebSocketManager.send(msg);
        // A false return fails the message at once and it is never stored as pending.
        if (!isSuccess) {
            callback.onSendError(message);
            Log.i(TAG, "invoke send message failed,msg:" + message);
        } else {
            // An equal message already pending has its callback replaced here, so the earlier
            // callback never fires.
            mSendCallbacks.put(message, callback);
            Log.i(TAG, "send message......msg:" + message);
        }
    }

    @Override
    public void setDispatchOrderId(String orderid) {
        mOrderId = orderid;
    }

    /**
     * connection closed
     */
    @Override
    public void onClosed() {
        // Stops heartbeats first, then fails every send still waiting.
        stopHeartBeatTimer();
        handleAllMessageIfFailed();
    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public String getConnectedUserId() {
        return mUserId;
    }

    @Override
    public boolean isConnected() {
        return mWebSocketManager.isConnected2();
    }
}
