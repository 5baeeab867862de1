/*
 * Observes the reply request of QuickFortunetellerReplyConfirmFragment and writes its state
 * straight into that fragment's fields. The subscription is stored while the request runs, and the
 * reply button is re-enabled once it finishes.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.MasterAnswerBean;

import io.reactivex.disposables.Disposable;

/**
 * A sent reply closes the reply screens with RESULT_OK, so the list that opened them loads again.
 */
class ReplySubmitObserver extends BeanObserver<MasterAnswerBean> {
    final QuickFortunetellerReplyConfirmFragment fragment;

    ReplySubmitObserver(QuickFortunetellerReplyConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MasterAnswerBean bean) {
        super.onSuccess(bean);
        ToastManager.show("回复成功");
        // Closing happens only when the fragment has a listener set.
        if (fragment.listener != null) {
            fragment.listener.onCancel();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the fragment, so the fragment can see and dispose the running request.
        fragment.subscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared so a new reply can start; the button is touched only if the fragment still has
        // it.
        fragment.subscription = null;
        if (fragment.replyButton != null) {
            fragment.replyButton.setEnabled(true);
        }
    }
}
