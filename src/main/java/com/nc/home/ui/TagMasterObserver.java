/*
 * Delivers the tag master list to the presenter's status listener and tracks the subscription in
 * resultDisposable. When the stream finishes, it stops the presenter's refresh and tells the
 * listener that the tags are done.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.TagMasterListBean;

import io.reactivex.disposables.Disposable;

class TagMasterObserver extends BeanObserver<TagMasterListBean> {

    final BaseHomePresenter fragment;

    TagMasterObserver(BaseHomePresenter fragment) { this.fragment = fragment; }

    @Override
    public void onSubscribe(Disposable d) { fragment.resultDisposable = d; }

    @Override
    public void onSuccess(TagMasterListBean bean) {
        super.onSuccess(bean);
        // A null status listener means the tag list is dropped, but refresh is still stopped in
        // onFinish.
        if (fragment.statusListener != null) { fragment.statusListener.showTags(bean.data); }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.stopRefresh();
        if (fragment.statusListener != null) { fragment.statusListener.onTagsFinished(); }
    }
}
