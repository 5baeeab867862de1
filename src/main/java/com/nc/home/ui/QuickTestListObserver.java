/*
 * Loads the quick test question list into the fragment, replacing a null data list with an empty
 * one so that loadData always gets a list. The subscription is held in countDisposable and cleared
 * on finish, after loading has ended; a failure calls reload with null.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.QTQuestionListBean;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class QuickTestListObserver extends BeanObserver<QTQuestionListBean> {

    final QuickTestFragment fragment;

    QuickTestListObserver(QuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.countDisposable = d;
    }

    @Override
    public void onSuccess(QTQuestionListBean listBean) {
        super.onSuccess(listBean);
        fragment.loadData(listBean.data == null ? new ArrayList<QTQuestionListBean.DataBean>() : listBean.data);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        fragment.reload(null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
        fragment.countDisposable = null;
    }
}
