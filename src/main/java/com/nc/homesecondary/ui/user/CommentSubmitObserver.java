/*
 * Handles the result of a comment submission for CommentFragment. The request's Disposable is
 * stored in the fragment while the request runs and cleared when it finishes.
 */
package com.nc.homesecondary.ui.user;

import android.app.Activity;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.CommentResultBean;

import io.reactivex.disposables.Disposable;

class CommentSubmitObserver extends BeanObserver<CommentResultBean> {

    final CommentFragment fragment;

    CommentSubmitObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(CommentResultBean resultBean) {
        super.onBeanFailure(resultBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.disposable = null;
    }

    /**
     * On success it shows a toast, sets RESULT_OK as the host activity's result for whatever
     * started it, and then finishes that activity.
     */
    @Override
    public void onSuccess(CommentResultBean commentResultBean) {
        super.onSuccess(commentResultBean);
        ToastManager.show("评价成功");
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
