/*
 * Observer for one follow or unfollow request. It routes success and rejection to the view
 * according to its unfollow flag, and holds the presenter's followDisposable while it runs.
 */
package com.nc.fortuneteller.ui;

import com.common.BeanObserver;
import com.core.bean.FollowResultBean;

import io.reactivex.disposables.Disposable;

class FollowSubscriber extends BeanObserver<FollowResultBean> {

    final FortunetellerDetailsPresenter owner;
    final boolean unfollow;

    FollowSubscriber(FortunetellerDetailsPresenter owner, boolean unfollow) {
        this.owner = owner;
        this.unfollow = unfollow;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.followDisposable = d;
    }

    @Override
    public void onSuccess(FollowResultBean result) {
        final FortunetellerDetailsView view = owner.view;
        if (view == null) return;
        if (unfollow) view.onUnfollowSucceeded(result);
        else view.onFollowSucceeded(result);
    }

    @Override
    public void onFinish() {
        final FortunetellerDetailsView view = owner.view;
        if (view != null)
            view.onFollowFinished();
        // Clearing this reopens the guard in toggleFollow, so the next request is allowed.
        owner.followDisposable = null;
    }

    @Override
    public void onBeanFailure(FollowResultBean failure) {
        super.onBeanFailure(failure);
        final FortunetellerDetailsView view = owner.view;
        if (view == null) return;
        // Only a code-400 failure with the unfollow flag set reaches the view; the base class
        // alone handles other bean failures.
        if (failure.code == 400 && unfollow) {
            view.onUnfollowRejected(failure);
        }
    }
}
