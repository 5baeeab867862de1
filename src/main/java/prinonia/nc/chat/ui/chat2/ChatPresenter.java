/*
 * Adds order actions to the shared chatting presenter. Loading goes through requestMessages, and
 * the parse methods pick parts of the returned array by position. After the base onDataLoaded, an
 * order that is not yet received triggers showEvaluation. disposeLoad, endOrder and loadMessages
 * each start a request only when their disposable is null and orderInfo is set.
 * ReceiveOrderObserver and EndOrderObserver store their disposable in onSubscribe and clear it in
 * onFinish. onDestroy disposes whatever is still running.
 */
package prinonia.nc.chat.ui.chat2;

import android.content.Context;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;
import prinonia.chat.ui.BaseChattingPresenter;

import java.util.List;

/**
 * Presenter for the fortuneteller side of an order chat. Each disposable field doubles as an
 * in-flight guard, so only one request of each kind can run at a time.
 */
public class ChatPresenter extends BaseChattingPresenter<UserChatRepository, ChatView> {
    /**
     * Non-null while a receive request runs. ReceiveOrderObserver sets it in onSubscribe and
     * clears it in onFinish.
     */
    io.reactivex.disposables.Disposable receiveDisposable;
    /**
     * The same guard for the end-order request, kept by EndOrderObserver.
     */
    io.reactivex.disposables.Disposable endOrderDisposable;
    /**
     * Guard for the reply request that loadMessages starts.
     */
    io.reactivex.disposables.Disposable sendDisposable;

    public ChatPresenter(Context context, String orderId, String currentUserId, ChatView view) {
        super(context, orderId, currentUserId, view);
    }

    @Override
    protected UserChatRepository createModel() {
        return new UserChatRepository(UNLIMITED_COUNT);
    }

    @Override
    protected io.reactivex.Observable<Object[]> requestMessages(String token, String orderId, int usertype) {
        return getModel().fetchChatDetails(token, orderId, usertype);
    }

    /**
     * The data array is laid out as order info, received flag, service order info, then messages.
     */
    @Override
    protected OrderInfoBean parseOrderInfo(Object[] data) {
        return (OrderInfoBean) data[0];
    }

    @Override
    protected ServiceOrderInfo parseServiceOrderInfo(Object[] data) {
        return (ServiceOrderInfo) data[2];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<ChattingContent> parseMessages(Object[] data) {
        // The cast is unchecked, so a list with the wrong element type only fails when an element
        // is read.
        return (List<ChattingContent>) data[3];
    }

    @Override
    public void onDataLoaded(Object[] data) {
        super.onDataLoaded(data);
        final OrderInfoBean.DataBean dataBean = orderInfo;
        // Only isreceive == 0 leads to showEvaluation; any other value leaves the view as the base
        // presenter left it.
        if (dataBean != null && dataBean.isreceive == 0) {
            // Copied into locals so the null check and the call see the same reference.
            final ChatView chatView = this.view;
            if (chatView != null) {
                chatView.showEvaluation(dataBean);
            }
        }
    }

    /**
     * Fetches the service order to show the user's evaluation (reply dialog or both texts).
     */
    public boolean requestEvaluation() {
        // The boolean comes straight from the base tryLoadOrder.
        return tryLoadOrder();
    }

    /**
     * Receives the order, then reloads it. Returns true when a request was started.
     */
    public boolean disposeLoad() {
        // RxJava calls onSubscribe during subscribe, so the guard is set at once. For example, a
        // second tap while the first request runs finds receiveDisposable set and returns false.
        if (receiveDisposable == null && orderInfo != null) {
            // The token and user type are read from userInfoRegister at the moment of the call.
            getModel().confirmAndFetch(userInfoRegister.getAuthToken(), orderInfo.orderid, userInfoRegister.getType())
                    .subscribe(new ReceiveOrderObserver(this));
            return true;
        }
        return false;
    }

    /**
     * Asks to end the order early; the user then confirms it.
     */
    public boolean endOrder() {
        if (endOrderDisposable == null && orderInfo != null) {
            // Here the model's requestEvaluation call is what ends the order; its result goes to
            // EndOrderObserver.
            getModel().requestEvaluation(userInfoRegister.getAuthToken(), orderInfo.orderid)
                    .subscribe(new EndOrderObserver(this));
            return true;
        }
        return false;
    }

    /**
     * Despite the name, this sends the reply to the user's evaluation.
     */
    public boolean loadMessages(String content) {
        if (sendDisposable == null && orderInfo != null) {
            // The cached order's typeid is sent along with the reply text.
            getModel().sendChatMessage(userInfoRegister.getAuthToken(), orderInfo.orderid, orderInfo.typeid, content)
                    .subscribe(new EvaluateOrderObserver(this));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Each running request is disposed so its observer receives no further results. The fields
        // are nulled and the base cleanup runs last.
        if (receiveDisposable != null) {
            receiveDisposable.dispose();
            receiveDisposable = null;
        }
        if (endOrderDisposable != null) {
            endOrderDisposable.dispose();
            endOrderDisposable = null;
        }
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
        super.onDestroy();
    }
}
