/*
 * Handles the request started by ChatPresenter.disposeLoad. onSubscribe records the disposable as
 * the presenter's in-flight guard. onNext replaces the cached orderInfo with the order fetched
 * again and picks the view update from isreceive. onFinish clears the guard and closes the confirm
 * dialog.
 */
package prinonia.nc.chat.ui.chat2;

import com.common.ErrorHandlingObserver;
import com.core.bean.OrderInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * Takes the order fetched again after the receive request; the progress closes either way.
 */
class ReceiveOrderObserver extends ErrorHandlingObserver<Object[]> {
    final ChatPresenter owner;

    ReceiveOrderObserver(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object[] data) {
        OrderInfoBean bean = (OrderInfoBean) data[0];
        // A missing bean or missing data leaves both the cached order and the view unchanged.
        if (bean == null || bean.data == null) {
            return;
        }
        owner.orderInfo = bean.data;
        if (owner.view != null) {
            // For example, isreceive 1 shows the received state, while 0 or any other value goes
            // back to showEvaluation.
            if (bean.data.isreceive == 1) {
                owner.view.showOrderUpdate(bean.data);
            } else {
                owner.view.showEvaluation(bean.data);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.receiveDisposable = d;
    }

    @Override
    public void onFinish() {
        owner.receiveDisposable = null;
        if (owner.view != null) {
            owner.view.hideConfirmDialog();
        }
    }
}
