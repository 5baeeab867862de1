/*
 * Observer for confirming an order. It keeps the subscription in presenter.orderDisposable until
 * the request finishes. On success it sets isureorder to 2 and tells the view the order is
 * completed. On finish it clears the disposable and dismisses the sending dialog.
 */
package prinonia.nc.chat.ui.chat2;

import com.common.BeanObserver;
import com.core.bean.BaseBean;

import io.reactivex.disposables.Disposable;

class ConfirmOrderObserver extends BeanObserver<BaseBean> {
    final UserChattingPresenter presenter;

    ConfirmOrderObserver(UserChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.orderDisposable = null;
        if (presenter.view != null) {
            presenter.view.dismissSendingDialog();
        }
    }

    @Override
    public void onSuccess(BaseBean value) {
        super.onSuccess(value);
        presenter.orderInfo.isureorder = 2;
        if (presenter.view != null) {
            presenter.view.onOrderCompleted(presenter.orderInfo);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.orderDisposable = d;
    }
}
