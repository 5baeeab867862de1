/*
 * Holds the state of one order's chat screen (order details, service order details and a message
 * list) and pushes every change to an attached view. onCreate calls reload, which clears that
 * state and subscribes to the subclass's requestMessages. onDataLoaded lets the subclass split the
 * resulting Object[] into order info, service order info and messages. Edits to single messages
 * only take effect while isReady holds: order info is present and no load disposable is held.
 * onDestroy detaches the view and disposes pending work, and onSave/onRestore carry orderInfo
 * across recreation.
 */
package prinonia.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.BaseLifecycle;
import com.common.app.UserInfoRegister;
import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.ui.chat2.ChatRepository;
import prinonia.nc.chat.data.ChattingContent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class BaseChattingPresenter<M extends ChatRepository, V extends ChattingView>
        implements BaseLifecycle {
    private static final String ORDER_INFO_KEY = "saved_order_info";

    public static final int UNLIMITED_COUNT = Integer.MAX_VALUE;

    /**
     * Compared with the order's masterid to decide which side of the order the current user is on.
     */
    private final String currentUserId;
    /**
     * Null until loaded or restored; reload resets it to null, which also makes isReady false.
     */
    @Nullable
    public OrderInfoBean.DataBean orderInfo;
    /**
     * Set only from the subclass's parseServiceOrderInfo result in onDataLoaded; null when that
     * returns null.
     */
    @Nullable
    ServiceOrderInfo.DataBean serviceOrderInfo;
    private String orderId;
    @Nullable
    public V view;

    /**
     * Built by the subclass's createModel during this constructor, before the subclass's own field
     * initializers run, so createModel must not depend on them.
     */
    final M model;
    /**
     * Index 0 is where every single-message edit inserts; onDataLoaded appends a whole parsed
     * batch to the end.
     */
    public final List<ChattingContent> messages;

    protected final UserInfoRegister userInfoRegister;

    /**
     * While non-null, isReady returns false, so single-message edits are refused; disposeLoad
     * cancels it and clears it.
     */
    @Nullable
    Disposable loadDisposable;
    /**
     * While non-null, tryLoadOrder refuses to start another service order request; onDestroy
     * disposes it.
     */
    @Nullable
    Disposable orderDisposable;

    public BaseChattingPresenter(Context context, String orderId, String currentUserId, V view) {
        this.orderId = orderId;
        this.currentUserId = currentUserId;
        this.view = view;
        // The application context is kept rather than the screen's context, so the register does
        // not hold a reference to the screen.
        userInfoRegister = new UserInfoRegister(context.getApplicationContext());
        model = createModel();
        messages = new ArrayList<>();
    }

    private void disposeLoad() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    @Override
    public void onSave(Bundle savedInstanceState) {
        // Writes orderInfo, which may be null, under the same key that onRestore reads.
        savedInstanceState.putParcelable(ORDER_INFO_KEY, orderInfo);
    }

    public M getModel() {
        return model;
    }

    /**
     * Returns true only when it started a request, which callers use to decide whether to show a
     * progress dialog; it returns false when a request is pending or no order is loaded yet.
     */
    public final boolean tryLoadOrder() {
        if (orderDisposable == null && orderInfo != null) {
            model.fetchServiceOrder(orderInfo.orderid)
                    .subscribe(new ServiceOrderObserver(this));
            return true;
        } else {
            return false;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    @Nullable
    public OrderInfoBean.DataBean getOrderInfo() {
        return orderInfo;
    }

    @Nullable
    public String getOpponentId() {
        // A local copy keeps the null check and the field reads on the same object.
        OrderInfoBean.DataBean order = this.orderInfo;
        if (order == null) {
            return null;
        } else if (currentUserId.equals(order.masterid)) {
            return order.userid;
        } else {
            return order.masterid;
        }
    }
    @Nullable
    public String getOpponentName() {
        OrderInfoBean.DataBean order = this.orderInfo;
        if (order == null) {
            return null;
        } else if (currentUserId.equals(order.masterid)) {
            // The master sees the order type and the user's nickname joined by a dash, e.g.
            // typename "A" and usernick "B" give "A-B".
            return order.typename + "-" + order.usernick;
        } else {
            return order.mastername;
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public UserInfoRegister getUserInfoRegister() {
        return userInfoRegister;
    }

    /**
     * Does nothing when the held order already has orderId, so a restored or unchanged order keeps
     * its state. Otherwise it clears the order and messages, cancels a pending load, resets the
     * view, and starts a new load.
     */
    public void reload() {
        String orderId = this.orderId;
        OrderInfoBean.DataBean order = this.orderInfo;
        if (order != null && order.orderid.equals(orderId)) {
            return;
        }
        this.orderInfo = null;
        this.messages.clear();
        // Disposing before the new load stops an earlier load's callbacks from running against the
        // cleared state.
        disposeLoad();
        V view = this.view;
        if (view != null) {
            view.onReset();
        }
        loadMessages(orderId);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // The view is dropped first, so observer callbacks arriving after destruction find a null
        // view and skip UI updates.
        view = null;
        disposeLoad();
        if (orderDisposable != null) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    @CallSuper
    public void onRestore(Bundle savedInstanceState) {
        // savedInstanceState is null on a first creation, so there is nothing to restore.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable(ORDER_INFO_KEY);
        }
    }

    public List<ChattingContent> getMessages() {
        return messages;
    }

    /**
     * Shows the loading state, then requests messages with the stored auth token and user type;
     * the result goes to ChatInfoObserver.
     */
    private void loadMessages(String orderId) {
        V view = this.view;
        if (view != null) {
            view.showLoading();
        }
        requestMessages(userInfoRegister.getAuthToken(), orderId, userInfoRegister.getType())
                .subscribe(new ChatInfoObserver(this));
    }

    /**
     * i becomes the content's sequence value.
     */
    private ChattingContent toContent(MyMessageResult message, int i) {
        return new ChattingContent(message.senderid, message.type, message.content, message.noticetype, i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        reload();
    }

    /**
     * Replaces both order fields with the parsed data, or null when a parser returns null, then
     * hands the view the full message list.
     */
    public void onDataLoaded(Object[] results) {
        OrderInfoBean orderInfoBean = parseOrderInfo(results);
        orderInfo = orderInfoBean != null ? orderInfoBean.data : null;
        ServiceOrderInfo serviceOrderInfoBean = parseServiceOrderInfo(results);
        serviceOrderInfo = serviceOrderInfoBean != null ? serviceOrderInfoBean.data : null;
        List<ChattingContent> contents = parseMessages(results);
        // Appends rather than replaces, so the list is expected to be empty here, as reload leaves
        // it.
        messages.addAll(contents);
        V view = this.view;
        if (view != null) {
            view.onOrderLoaded(orderInfo, serviceOrderInfo, messages);
        }
    }

    protected abstract OrderInfoBean parseOrderInfo(Object[] results);

    protected abstract List<ChattingContent> parseMessages(Object[] results);

    protected abstract ServiceOrderInfo parseServiceOrderInfo(Object[] results);

    /**
     * Returns null and adds nothing when not ready; otherwise the new content goes to the top of
     * the list.
     */
    private ChattingContent prependMessage(MyMessageResult message, int i) {
        ChattingContent content = null;
        if (isReady()) {
            content = toContent(message, i);
            messages.add(0, content);
        }
        return content;
    }

    /**
     * Locates old by equals via indexOf, removes it and tells the view. The new message then goes
     * to index 0, not to the old position. Returns null when not ready or when old is not in the
     * list.
     */
    public ChattingContent replaceMessage(ChattingContent old, MyMessageResult message, int i) {
        ChattingContent content = null;
        if (!isReady()) {
            return null;
        }
        int index = messages.indexOf(old);
        if (index >= 0) {
            messages.remove(index);
            V view = this.view;
            if (view != null) {
                view.onMessageRemoved(index, old);
            }
            content = insertMessage(message, i);
        }
        return content;
    }

    /**
     * Like addMessage, but keeps the caller's sequence value and reports the change through
     * onMessageInserted.
     */
    public ChattingContent insertMessage(MyMessageResult message, int i) {
        ChattingContent content = prependMessage(message, i);
        if (content != null) {
            V view = this.view;
            if (view != null) {
                view.onMessageInserted(0, 1, content);
            }
        }
        return content;
    }

    /**
     * Always uses sequence 0 and reports the change through onMessageAdded at position 0 with a
     * count of 1.
     */
    public ChattingContent addMessage(MyMessageResult message) {
        ChattingContent content = prependMessage(message, 0);
        if (content != null) {
            V view = this.view;
            if (view != null) {
                view.onMessageAdded(0, 1, content);
            }
        }
        return content;
    }

    /**
     * Mutates the existing content in place without notifying the view; the caller must refresh
     * its display.
     */
    public boolean updateContent(ChattingContent content, MyMessageResult message, int i) {
        if (isReady()) {
            content.content = message.content;
            content.sequence = i;
            return true;
        }
        return false;
    }

    /**
     * Both conditions are needed: the order must be loaded and no message load may be in flight.
     */
    public boolean isReady() {
        return orderInfo != null && loadDisposable == null;
    }

    /**
     * Called from the base constructor, so it runs before the subclass's constructor body.
     */
    protected abstract M createModel();

    protected abstract Observable<Object[]> requestMessages(String token, String orderId, int usertype);
}
