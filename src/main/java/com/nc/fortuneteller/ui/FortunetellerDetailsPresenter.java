/*
 * Coordinates the fortuneteller details screen: loads all detail sections in one zipped request on
 * create, handles follow toggling, order submission and paged evaluations, and pushes results to
 * an optional view or evaluation listener. Each subscriber writes its Disposable into a field here
 * on subscribe and clears it when done. That is how the follow and order guards detect a request
 * in flight.
 */
package com.nc.fortuneteller.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.BaseLifecycle;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.db.DaoProvider;
import com.common.db.entity.RecentBrowse;
import com.core.bean.FollowResultBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterServiceBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class FortunetellerDetailsPresenter implements BaseLifecycle {

    final String masterId;
    final Context context;
    final UserInfoStore userInfo;
    final FortunetellerDetailsRepository repository;

    FortunetellerDetailsView view;
    EvaluationListener evaluationListener;

    // Set once the details request is subscribed, so that other requests would know.
    boolean detailsLoaded;
    Disposable detailsDisposable;
    Disposable followDisposable;
    Disposable orderDisposable;
    Disposable evaluationDisposable;

    public FortunetellerDetailsPresenter(Context context, String masterId) {
        // Only the application context is kept, so the presenter does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.userInfo = new UserInfoRegister(context.getApplicationContext());
        this.repository = new FortunetellerDetailsRepository();
        this.masterId = masterId;
    }

    /**
     * Detaches the listener and cancels an evaluation request that is still running; a disposable
     * that already finished stays in the field.
     */
    public void releaseEvaluations() {
        evaluationListener = null;
        if (evaluationDisposable != null && !evaluationDisposable.isDisposed()) {
            evaluationDisposable.dispose();
            evaluationDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        if (detailsDisposable != null && !detailsDisposable.isDisposed()) {
            detailsDisposable.dispose();
            detailsDisposable = null;
        }
        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
    }

    public void setView(FortunetellerDetailsView fragment) {
        this.view = fragment;
    }

    public void setEvaluationListener(EvaluationListener listener) {
        evaluationListener = listener;
    }

    @Override
    public void onCreate(Bundle state) {
        // Load fortuneteller details in a full pass.
        loadDetails();
    }

    @Override
    public void onRestore(Bundle state) {
    }

    @Override
    public void onSave(Bundle state) {
    }

    void loadDetails() {
        // Returns early once a details subscription has begun, so a repeated call does not start a
        // second zipped request.
        if (detailsLoaded) return;
        String authToken = userInfo.getAuthToken();
        repository.loadMasterDetails(authToken, masterId).subscribe(new DetailsSubscriber(this));
    }

    void cacheMasterDetails(MasterDetailsBean_v_1_4 details) {
        // Skips saving when the response, its data or its masterId is missing, since the
        // recent-browse entry is built from that masterId.
        if (details == null || details.data == null
                || TextUtils.isEmpty(details.data.masterId)) return;
        // Store to recent browse.
        RecentBrowse recent = new RecentBrowse(details.data.masterId).fromDetailsBean(details.data);
        DaoProvider.provideRecentBrowseRepository(context).save(recent);
    }

    public boolean toggleFollow(boolean unfollow) {
        // Do not issue repeated follow requests.
        if (!detailsLoaded || followDisposable != null) return false;
        // Check authentication.
        String authToken = userInfo.getAuthToken();
        // A missing token asks the view to prompt for login and returns false; true means a
        // request was actually sent.
        if (TextUtils.isEmpty(authToken)) {
            if (view != null) view.onFollowLoginRequired();
            return false;
        }
        // The flag is !isFollow (FollowClickListener), so true asks to follow: the view's handlers
        // count it as following once it succeeds.
        Observable<FollowResultBean> follow = unfollow
                ? repository.followMaster(authToken, masterId)
                : repository.unfollowMaster(authToken, masterId);
        // The same flag goes to FollowSubscriber, which calls onUnfollowSucceeded when it is true
        // and onFollowSucceeded otherwise.
        follow.subscribe(new FollowSubscriber(this, unfollow));
        return true;
    }

    public void submitOrder(String masterName, MasterServiceBean.DataBean service) {
        // Empty token means this user is not authenticated.
        final String token = userInfo.getAuthToken();
        if (TextUtils.isEmpty(token)) {
            if (view != null) view.onOrderLoginRequired();
            return;
        }
        // A non-null orderDisposable means an order is in flight, so a second tap is silently
        // ignored; OrderSubscriber.onFinish clears it.
        if (orderDisposable == null)
            repository.createOrder(token, masterId, masterName,
                    service.ID, service.NAME, service.PRICE,
                    service.SERVICETIME)
                    .subscribe(new OrderSubscriber(this));
    }

    public void loadEvaluations(int page, int size) {
        // Each call starts a new request with no in-flight guard, and the newest subscription's
        // disposable replaces the stored one.
        repository.loadEvaluationPage(masterId, page, size)
                .subscribe(new EvaluationSubscriber(this));
    }
}
