/*
 * Receives the combined order-and-history load for BaseChattingPresenter, passing the Object[]
 * pair to onDataLoaded and keeping the subscription in loadDisposable.
 */
package prinonia.chat.ui;

import com.common.ErrorHandlingObserver;

import io.reactivex.disposables.Disposable;

class ChatInfoObserver extends ErrorHandlingObserver<Object[]> {
    final BaseChattingPresenter owner;

    ChatInfoObserver(BaseChattingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object[] objects) {
        owner.onDataLoaded(objects);
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.loadDisposable = d;
    }

    /**
     * Clears the handle once the load ends, whether it succeeded or failed.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        owner.loadDisposable = null;
        // The view may already be detached, so the order dialog is hidden only while it is still
        // set.
        if (owner.view != null) {
            owner.view.hideOrderDialog();
        }
    }
}
