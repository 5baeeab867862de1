/*
 * Receives the hot-search response for FortunetellerSearchHistoryFragment. A response with at
 * least one entry replaces the hot list, refreshes its tags and shows the hot title and tag cloud.
 * Otherwise nothing on screen changes. The subscription is handed to the fragment so its onDestroy
 * can cancel it.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.BeanObserver;
import com.common.utils.CollectionUtil;
import com.core.bean.HotSearchBean;

import io.reactivex.disposables.Disposable;

class HotSearchObserver extends BeanObserver<HotSearchBean> {

    final FortunetellerSearchHistoryFragment fragment;

    HotSearchObserver(FortunetellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HotSearchBean hotSearchBean) {
        // When sizeOf reports zero entries, the hot section keeps its current visibility.
        if (CollectionUtil.sizeOf(hotSearchBean.data) > 0) {
            this.fragment.hotItems.clear();
            this.fragment.hotItems.addAll(hotSearchBean.data);
            this.fragment.hotAdapter.notifyDataChanged();
            this.fragment.hotSearchTitle.setVisibility(View.VISIBLE);
            this.fragment.hotFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored so the fragment can dispose it in onDestroy.
        this.fragment.hotDisposable = d;
    }
}
