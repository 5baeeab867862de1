/*
 * Decides how ChatActivity opens the chat once order info loads, and keeps the request's
 * Disposable on the activity so that it can be disposed.
 */
package prinonia.chat.ui;

import com.common.BeanObserver;
import com.core.bean.OrderInfoBean;

import io.reactivex.disposables.Disposable;

class OrderInfoObserver extends BeanObserver<OrderInfoBean> {
    final ChatActivity activity;
    final String userId;
    final String peerId;

    OrderInfoObserver(ChatActivity activity, String userId, String peerId) {
        this.activity = activity;
        this.userId = userId;
        this.peerId = peerId;
    }

    @Override
    public void onSuccess(OrderInfoBean data) {
        super.onSuccess(data);
        OrderInfoBean.DataBean dataBean = data.data;
        // When the current user is the order's userid the fragment opens with true, and when it is
        // the masterid with false; a user matching neither gets no fragment.
        if (dataBean.userid.equals(userId)) {
            activity.addChattingFragment(userId, peerId, true);
        } else if (dataBean.masterid.equals(userId)) {
            activity.addChattingFragment(userId, peerId, false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.disposeRequest();
    }
}
