/*
 * Observer for an evaluation request made by ChatPresenter. It stores the subscription in the
 * presenter and marks the order evaluated on success. On finish it clears that handle and tells
 * the view the reply is done.
 */
package prinonia.nc.chat.ui.chat2;

import com.common.BeanObserver;
import com.core.bean.BaseBean;

class EvaluateOrderObserver extends BeanObserver<BaseBean> {
    final ChatPresenter owner;

    EvaluateOrderObserver(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.sendDisposable = null;
        if (owner.view != null) {
            owner.view.onReplyFinished();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        super.onSuccess(baseBean);
        // 2 is the value UserChattingFragment treats as an evaluated order, which is what shows
        // its view-evaluation group.
        owner.orderInfo.evaluation = 2;
        if (owner.view != null) {
            owner.view.showOrderStatus(owner.orderInfo);
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        owner.sendDisposable = disposable;
    }
}
