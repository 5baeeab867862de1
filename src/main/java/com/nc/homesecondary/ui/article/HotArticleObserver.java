/*
 * Carries one page request back to HotArticleFragment. Success passes the page's data to loadData,
 * failure calls reload with null, and finish ends the loading indicator through finishLoading.
 */
package com.nc.homesecondary.ui.article;

import com.common.BeanObserver;
import com.core.bean.HotArticleBean;

import io.reactivex.disposables.Disposable;

/**
 * Feeds a page of hot articles into HotArticleFragment; a failure loads a null page.
 */
class HotArticleObserver extends BeanObserver<HotArticleBean> {

    final HotArticleFragment fragment;

    HotArticleObserver(HotArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HotArticleBean bean) {
        super.onSuccess(bean);
        fragment.loadData(bean.data);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is handed to the fragment so that its onDestroy can cancel the request.
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
    }
}
