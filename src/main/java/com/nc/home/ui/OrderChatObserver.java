/*
 * Receives the combined order-chat array laid out like OrderChatZipper's output: two order chat
 * lists, then the chat counts. It passes the two lists and the counts to the presenter's listener.
 * The subscription is kept in chatListDisposable; on failure the listener hides loading, and on
 * finish it stops the refresh.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.core.bean.OrderChatListBean;
import com.core.bean.PrivateChatCountsBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

class OrderChatObserver extends ErrorHandlingObserver<Object[]> {

    final FortunetellerHomePresenter presenter;

    OrderChatObserver(FortunetellerHomePresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSubscribe(Disposable d) { presenter.chatListDisposable = d; }

    @Override
    public void onNext(Object[] o) {
        if (presenter.listener != null) {
            // The raw List array keeps index 0's list first and index 1's list second; an array
            // with another layout fails the casts.
            List[] datas = new List[]{
                    ((OrderChatListBean) o[0]).data,
                    ((OrderChatListBean) o[1]).data
            };
            presenter.listener.showChatCounts(datas, (PrivateChatCountsBean) o[2]);
        }
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        if (presenter.listener != null) { presenter.listener.hideLoading(); }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (presenter.listener != null) { presenter.listener.finishRefresh(); }
    }
}
