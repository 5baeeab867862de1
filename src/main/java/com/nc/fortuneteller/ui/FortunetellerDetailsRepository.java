/*
 * Builds the RxJava streams behind the details screen: follow and unfollow calls, a follow-status
 * check, the six-way zipped details load, evaluation pages and a two-step order creation.
 */
package com.nc.fortuneteller.ui;

import android.text.TextUtils;

import com.core.bean.CreateOrderBean;
import com.core.bean.FollowResultBean;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;

import api.ChatApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Network access for the details screen; most calls subscribe on Schedulers.io() and deliver on the
 * main thread.
 */
public class FortunetellerDetailsRepository {

    /**
     * Six tab indices, 0 through 5, in declaration order.
     */
    static final int TAB_INFO = 0;
    static final int TAB_SERVICE = 1;
    static final int TAB_EVALUATION = 2;
    static final int TAB_PHOTO = 3;
    static final int TAB_FOLLOW = 4;
    static final int TAB_ORDER = 5;

    public Observable<FollowResultBean> followMaster(String token, String masterId) {
        return ChatApiClient.getInstance().follow(token, masterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FollowResultBean> unfollowMaster(String token, String masterId) {
        return ChatApiClient.getInstance().unfollow(token, masterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MasterIsFollowBean> checkFollowStatus(String key, String masterId) {
        // An empty key returns a not-following bean at once without a network call, so users
        // without a token can still load details.
        if (TextUtils.isEmpty(key))
            return Observable.just(new MasterIsFollowBean(false));
        else return ChatApiClient.getInstance().checkFollow(key, masterId);
    }

    public Observable<Object[]> loadMasterDetails(String token, String masterId) {
        // Zip waits for one item from each of the six sources and passes them to DetailsCombiner.
        // An error in any source fails the whole load, so one broken section blocks every section.
        return Observable.zip(ChatApiClient.getInstance().masterDetails(token, masterId),
                checkFollowStatus(token, masterId),
                ChatApiClient.getInstance().masterImages(masterId).map(new ImageListSortFunction(this)),
                ChatApiClient.getInstance().masterInfo(masterId).map(new DetailInfoSortFunction(this)),
                ChatApiClient.getInstance().masterServices(masterId),
                loadEvaluationList(masterId, 4),
                new DetailsCombiner(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MasterEvaluationListBean> loadEvaluationPage(String masterId, int page, int pageSize) {
        return ChatApiClient.getInstance().evaluationPage(masterId, page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MasterEvaluationListBean> loadEvaluationList(String masterId, int number) {
        return ChatApiClient.getInstance().evaluationList(masterId, number)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateOrderBean> createOrder(String token, String masterId, String masterName, String serviceId, String serviceName, String servicePrice, String serviceTime) {
        // The status check runs first and CreateOrderFunction decides whether to send the order
        // call, so a false status arrives as OrderFullException in onError.
        return ChatApiClient.getInstance().checkServiceStatus(masterId)
                .flatMap(new CreateOrderFunction(this, token, masterId, masterName, serviceId, serviceName, servicePrice, serviceTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checked exception thrown by CreateOrderFunction when the service status is false;
     * subscribers receive it as an onError.
     */
    public static class OrderFullException extends Exception {
        public OrderFullException(String message) {
            super(message);
        }
    }
}
