/*
 * Loads service-order data for BaseChattingPresenter and shows its evaluation, keeping the
 * subscription in orderDisposable.
 */
package prinonia.chat.ui;

import com.common.BeanObserver;
import com.core.bean.ServiceOrderInfo;

import io.reactivex.disposables.Disposable;

class ServiceOrderObserver extends BeanObserver<ServiceOrderInfo> {
    final BaseChattingPresenter owner;

    ServiceOrderObserver(BaseChattingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ServiceOrderInfo data) {
        super.onSuccess(data);
        if (owner.view != null) {
            owner.view.showEvaluation(data.data);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.orderDisposable = d;
    }

    @Override
    public void onFinish() {
        // Hides the confirm dialog and clears orderDisposable before calling super; both view
        // calls first check that the view is still set.
        if (owner.view != null) {
            owner.view.hideConfirmDialog();
        }
        owner.orderDisposable = null;
        super.onFinish();
    }
}
