/*
 * Presenter for the user-side chat. It loads order info, service info and messages through its
 * model as a single Object array read by position. It starts confirm-order and comment requests,
 * each guarded by its own Disposable field. Both fields are disposed and cleared in onDestroy
 * before the base cleanup runs.
 */
package prinonia.nc.chat.ui.chat2;

import android.content.Context;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;
import prinonia.chat.ui.BaseChattingPresenter;
import prinonia.chat.ui.ChattingView;

import java.util.List;

public class UserChattingPresenter extends BaseChattingPresenter<ChattingApi, UserChattingView> {
    io.reactivex.disposables.Disposable orderDisposable;
    io.reactivex.disposables.Disposable replyDisposable;

    public UserChattingPresenter(Context context, String userId, String orderId, UserChattingView view) {
        super(context, orderId, userId, view);
    }

    /**
     * Returns true, which makes the view show progress, only when orderDisposable is null and
     * order info has been loaded. Otherwise nothing is sent.
     */
    public boolean disposeLoad() {
        if (orderDisposable == null && orderInfo != null) {
            getModel().confirmOrder(userInfoRegister.getAuthToken(), orderInfo.orderid)
                    .subscribe(new ConfirmOrderObserver(this));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (orderDisposable != null) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
        if (replyDisposable != null) {
            replyDisposable.dispose();
            replyDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected ChattingApi createModel() {
        return new ChattingApi(Integer.MAX_VALUE);
    }

    @Override
    protected io.reactivex.Observable<Object[]> requestMessages(String token, String orderId, int usertype) {
        return getModel().fetchChatDetailsAsync(token, orderId, usertype);
    }

    /**
     * The model must emit order info at index 0, service info at 1 and the message list at 2. Any
     * other layout makes these casts throw ClassCastException.
     */
    @Override
    protected OrderInfoBean parseOrderInfo(Object[] data) {
        return (OrderInfoBean) data[0];
    }

    @Override
    protected ServiceOrderInfo parseServiceOrderInfo(Object[] data) {
        return (ServiceOrderInfo) data[1];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<ChattingContent> parseMessages(Object[] data) {
        return (List<ChattingContent>) data[2];
    }

    @Override
    public void onDataLoaded(Object[] data) {
        super.onDataLoaded(data);
        // Runs after the base handling. When the order's isreceive is 0 and a view is attached, it
        // asks the view to show the evaluation for that order.
        final OrderInfoBean.DataBean dataBean = orderInfo;
        if (dataBean != null && dataBean.isreceive == 0) {
            final ChattingView chatView = this.view;
            if (chatView != null) {
                ((UserChattingView) chatView).showEvaluation(dataBean);
            }
        }
    }

    public boolean loadMessages(String content) {
        // Uses the same guard as disposeLoad but on replyDisposable. The comment is sent with the
        // order's master, order and type fields plus three fixed "5" values.
        if (replyDisposable == null && orderInfo != null) {
            getModel().submitComment(userInfoRegister.getAuthToken(),
                    orderInfo.masterid, orderInfo.orderid,
                    orderInfo.typeid, orderInfo.typename,
                    content, "5", "5", "5")
                    .subscribe(new CommentSubmitObserver(this));
            return true;
        }
        return false;
    }

}
