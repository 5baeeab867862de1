/*
 * Holds the state of one quick-test order's answer screen and runs its three requests: load,
 * submit and praise. Each starts only while its Disposable field is null; the matching subscriber
 * sets that field in onSubscribe and clears it in onFinish, so a second call while one is pending
 * is refused. The strategy, fixed in the constructor from the user type, builds the items and
 * answers the rating and evaluation checks. attachView sets the view the subscribers notify;
 * release clears it and disposes pending requests.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import android.content.Context;

import com.common.app.UserInfoRegister;
import com.core.bean.QuickOrderInfo;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.adapter.QuickAnswerAdapter.AnswerItem;
import com.nc.homesecondary.ui.quicktest.QuickAnswerApi;
import com.nc.homesecondary.ui.quicktest.QuickAnswerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class QuickAnswerPresenter {
    final QuickAnswerApi api = new QuickAnswerApi();
    /**
     * Final and shared with getItems and SubmitAnswerSubscriber, so it is always changed in place,
     * never replaced.
     */
    final List<AnswerItem> items = new ArrayList<>();
    final String orderId;
    final UserInfoRegister userInfoRegister;
    final AnswerStrategy strategy;
    QuickAnswerView view;
    QuickOrderInfo.DataBean orderInfo;
    ServiceListBean.DataBean masterData;
    Disposable loadDisposable;
    Disposable submitDisposable;
    Disposable praiseDisposable;

    public QuickAnswerPresenter(Context context, String orderId) {
        this.orderId = orderId;
        userInfoRegister = new UserInfoRegister(context);
        // Masters and users see the conversation from opposite sides
        if (isMaster()) {
            strategy = new MasterAnswerStrategy();
        } else {
            strategy = new UserAnswerStrategy();
        }
    }

    private void loadOrder() {
        api.loadAnswers(userInfoRegister.getAuthToken(), orderId)
                .subscribe(new OrderDetailSubscriber(this));
    }

    void rebuildItems(QuickOrderInfo.DataBean info) {
        // The list is cleared and refilled in place so holders of getItems see the new content;
        // the items are built from the orderInfo field.
        items.clear();
        List<AnswerItem> items = strategy.buildItems(orderInfo);
        this.items.addAll(items);
    }

    public List<AnswerItem> getItems() {
        return items;
    }

    public ServiceListBean.DataBean getMasterData() {
        return masterData;
    }

    public QuickOrderInfo.DataBean getOrderInfo() {
        return orderInfo;
    }

    public boolean isMaster() {
        // Read once in the constructor to pick the strategy; a stored type of 1 selects
        // MasterAnswerStrategy.
        return userInfoRegister.getType() == 1;
    }

    public boolean isLoading() {
        return loadDisposable != null;
    }

    public void load() {
        if (!isLoading()) {
            loadOrder();
        }
    }

    public void release() {
        // Nulling the view first means any subscriber callbacks still arriving skip their view
        // updates.
        view = null;
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (praiseDisposable != null) {
            praiseDisposable.dispose();
            praiseDisposable = null;
        }
        if (submitDisposable != null) {
            submitDisposable.dispose();
            submitDisposable = null;
        }
    }

    public boolean canRateGood() {
        return strategy.canRateGood(orderInfo);
    }

    public void attachView(QuickAnswerView view) {
        this.view = view;
    }

    public boolean submit(String content) {
        // Returns false without starting a request when no order is loaded yet or a submission is
        // pending; true means a request was started.
        if (orderInfo == null || submitDisposable != null) {
            return false;
        }
        QuickOrderInfo.DataBean info = orderInfo;
        // content is kept in the subscriber so the new message can be built from it once the
        // server answers.
        api.submitAnswer(userInfoRegister.getAuthToken(), info.questionsysid, info.typeid, "", orderId, content).subscribe(new SubmitAnswerSubscriber(this, content));
        return true;
    }

    public boolean praise(int rating) {
        if (orderInfo == null || praiseDisposable != null) {
            return false;
        }
        // The rating travels with the subscriber so it is written to the order only after the
        // server accepts it.
        api.praiseAnswer(userInfoRegister.getAuthToken(), orderId, rating).subscribe(new PraiseSubscriber(this, rating));
        return true;
    }

    public boolean canEvaluate() {
        return strategy.canEvaluate(orderInfo);
    }
}
