/*
 * Observer for a comment submission. It keeps the subscription in presenter.replyDisposable until
 * the submission finishes. On success it sets the order's evaluation to 1 and hands the order to
 * the view. On finish it clears the disposable and dismisses the view's dialogs.
 */
package prinonia.nc.chat.ui.chat2;

import com.common.BeanObserver;
import com.core.bean.CommentResultBean;

import io.reactivex.disposables.Disposable;

class CommentSubmitObserver extends BeanObserver<CommentResultBean> {
    final UserChattingPresenter presenter;

    CommentSubmitObserver(UserChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommentResultBean value) {
        super.onSuccess(value);
        presenter.orderInfo.evaluation = 1;
        if (presenter.view != null) {
            presenter.view.onOrderPaid(presenter.orderInfo);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.replyDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.replyDisposable = null;
        if (presenter.view != null) {
            presenter.view.dismissDialogs();
        }
    }
}
