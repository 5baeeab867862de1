package com.nc.home.ui;

import android.content.Context;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MasterOrderListBean;
import com.core.bean.MoneyBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class FortunetellerHomePresenter extends BaseHomePresenter<FortunetellerHomeModel, HomeView> {

    NewOrderView newOrderView;

    Disposable chatListDisposable;
    Disposable accountInfoDisposable;
    Disposable ordersDisposable;
    Disposable homeDisposable;
    Disposable ordersLoadDisposable;
    Disposable unreadDisposable;

    Disposable pollDisposable;

    public FortunetellerHomePresenter(Context context, FortunetellerHomeModel model, boolean fetch) {
        super(context, model, fetch);
    }

    public FortunetellerHomePresenter(Context context, FortunetellerHomeModel model, boolean fetch, CheckUserInfo.Data userInfo) {
        super(context, model, fetch, userInfo);
    }

    @Override
    public Observable<BaseHomeModel.ResultHolder> requestHomeData(String key) {
        return model.loadFortunetellerHome(key);
    }

    public void markChatRead(final String chatid) {
        String key = getUserInfoRegister().getAuthToken();
        model.markChatRead(key, chatid).subscribe(new ChatReadStatusObserver(this));
    }

    ChatCountsView listener;

    public void setListener(ChatCountsView listener) {
        this.listener = listener;
    }

    @Override
    public void onHomeDataLoaded(BaseHomeModel.ResultHolder r) {
        if (view != null) {
            Object[] list = (Object[]) r.payload;
            CheckUserInfo userInfo = (CheckUserInfo) list[0];
            applyCheckResult(userInfo, true);
            MoneyBean accountInfo = (MoneyBean) list[1];
            OrderCountBean waitPayCount = (OrderCountBean) list[2];
            OrderCountBean ongoingCount = (OrderCountBean) list[3];
            OrderCountBean waitEvaluateCount = (OrderCountBean) list[4];
            PrivateChatCountsBean counts = (PrivateChatCountsBean) list[5];
            UnreadMsgBean unread = (UnreadMsgBean) list[6];
            BannerBean banners = (BannerBean) list[7];
            view.showHomeData(userInfo, accountInfo, waitPayCount, ongoingCount, waitEvaluateCount, counts, unread.data, banners.data);
        }
    }

    public boolean isLoading() {
        return chatListDisposable != null;
    }

    public boolean hasOrdersLoadDisposable() {
        return ordersLoadDisposable != null;
    }

    public void cancelChatListLoad() {
        if (chatListDisposable != null) {
            chatListDisposable.dispose();
            chatListDisposable = null;
        }
    }

    @Override
    public void cancelOrderRequests() {
        if (accountInfoDisposable != null && !accountInfoDisposable.isDisposed()) {
            accountInfoDisposable.dispose();
            accountInfoDisposable = null;
        }
        super.cancelOrderRequests();
    }

    public void detachView() {
        newOrderView = null;
        if (homeDisposable != null && !homeDisposable.isDisposed()) {
            homeDisposable.dispose();
            homeDisposable = null;
        }
    }

    public void releaseResources() {
        disposeOrdersLoadDisposable();
        disposePollDisposable();
        disposeUnreadDisposable();
        listener = null;
    }

    public void assignOrder(String chatid, Object payload) {
        disposeUnreadDisposable();
        String key = userInfoRegister.getAuthToken();
        model.acceptOrder(key, chatid).subscribe(new AssignedOrderRetryObserver(this, chatid, payload));
    }

    public void setView(NewOrderView view) {
        this.newOrderView = view;
    }

    public void loadOrderChats() {
        String key = userInfoRegister.getAuthToken();
        model.loadOrderChats(key).subscribe(new OrderChatObserver(this));
    }

    MasterOrderView callback;
    List<MasterOrderListBean.DataBean> pendingOrders, finishedOrders;

    public void setCallback(MasterOrderView callback) {
        this.callback = callback;
    }

    public void disposeResult() {
        model.getNewOrder(userInfoRegister.getAuthToken()).subscribe(new NewOrderObserver(this));
    }

    public void startPolling(long interval) {
        disposeOrdersLoadDisposable();
        String key = userInfoRegister.getAuthToken();
        model.pollHomeData(interval, key).subscribe(new OrderListObserver(this));
    }

    private void disposePollDisposable() {
        if (unreadDisposable != null) {
            unreadDisposable.dispose();
            unreadDisposable = null;
        }
    }

    private void disposeUnreadDisposable() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    private void disposeOrdersLoadDisposable() {
        if (ordersLoadDisposable != null) {
            ordersLoadDisposable.dispose();
            ordersLoadDisposable = null;
        }
    }

    public void loadOrderPage(String chatid, Object payload) {
        disposePollDisposable();
        String key = userInfoRegister.getAuthToken();
        model.assignOrder(key, chatid).subscribe(new AssignedOrderObserver(this, chatid, payload));
    }

    public List<MasterOrderListBean.DataBean> getPendingOrders() {
        return pendingOrders;
    }

    public List<MasterOrderListBean.DataBean> getFinishedOrders() {
        return finishedOrders;
    }

    public boolean loadAccountInfo() {
        if (!isOrderLoading() && accountInfoDisposable == null) {
            final String key = userInfoRegister.getAuthToken();
            model.getAccountInfo(key).subscribe(new MoneyObserver(this));
            return true;
        }
        return false;
    }
}
