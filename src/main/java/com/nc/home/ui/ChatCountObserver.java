/*
 * Takes the private chat count response and stores its subscription in the fragment's disposable
 * field. After the base success handling, it passes the response's data to the fragment's
 * onPageSelected.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.PrivateChatCountsBean;

import io.reactivex.disposables.Disposable;

class ChatCountObserver extends BeanObserver<PrivateChatCountsBean> {

    final FortunetellerHomeFragment fragment;

    ChatCountObserver(FortunetellerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onSuccess(PrivateChatCountsBean bean) {
        super.onSuccess(bean);
        fragment.onPageSelected(bean.data);
    }
}
