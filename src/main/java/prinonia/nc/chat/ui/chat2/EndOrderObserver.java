/*
 * Handles the end-order request started by ChatPresenter.endOrder. onSubscribe stores the
 * disposable as the presenter's guard. On success it marks the cached order with isureorder = 1
 * and tells the view. On finish it clears the guard and hides loading.
 */
package prinonia.nc.chat.ui.chat2;

import com.common.BeanObserver;
import com.core.bean.BaseBean;

class EndOrderObserver extends BeanObserver<BaseBean> {
    final ChatPresenter owner;

    EndOrderObserver(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing the guard lets endOrder start a new request.
        owner.endOrderDisposable = null;
        if (owner.view != null) {
            owner.view.hideLoading();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        super.onSuccess(baseBean);
        // Marks the cached order as confirmed locally without refetching it. This assumes
        // orderInfo is still set.
        owner.orderInfo.isureorder = 1;
        if (owner.view != null) {
            owner.view.showOrderFinished(owner.orderInfo);
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        owner.endOrderDisposable = disposable;
    }
}
