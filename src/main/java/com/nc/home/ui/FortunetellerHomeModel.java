package com.nc.home.ui;

import android.content.Context;

import com.core.bean.CheckUserInfo;
import com.core.bean.MasterAssignedOrderBean;
import com.core.bean.MoneyBean;
import com.core.bean.NewOrderBean;
import com.core.bean.UpdateChatReadStatusBean;
import api.ChatApiClient;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FortunetellerHomeModel extends BaseHomeModel {

    static final int TYPE_EXPERT = 0, TYPE_SQUARE = TYPE_EXPERT + 1, TYPE_CHAT = TYPE_SQUARE + 1, TYPE_MINE = TYPE_CHAT + 1, TYPE_TEST = TYPE_MINE + 1;
    static final int STATE_LOADING = 5, STATE_READY = 6, STATE_ERROR = 7;

    public FortunetellerHomeModel(Context context) {
        super(context);
    }

    public Observable<MasterAssignedOrderBean> assignOrder(String key, String chatid) {
        return ChatApiClient.getService().assignOrder(key, chatid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MasterAssignedOrderBean> acceptOrder(String key, String chatid) {
        return ChatApiClient.getService().acceptOrder(key, chatid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UpdateChatReadStatusBean> markChatRead(String key, String chatid) {
        return ChatApiClient.getService().updateChatReadStatus(key, chatid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object[]> loadOrderChats(String username) {
        return Observable.zip(ChatApiClient.getService().queryOrderList(username, 0, 1, Integer.MAX_VALUE),
                ChatApiClient.getService().queryOrderList(username, 1, 1, Integer.MAX_VALUE), ChatApiClient.getService().getChatCount(username),
                new OrderChatZipper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MoneyBean> getMoney(String key) {
        return ChatApiClient.getService().getMoney(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NewOrderBean> getNewOrder(String key) {
        return ChatApiClient.getService().getNewOrder(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MoneyBean> getAccountInfo(String key) {
        return Observable.zip(ChatApiClient.getService().getAccountStats(key), ChatApiClient.getService().getMoney(key), new IncomeMoneyZipper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseHomeModel.ResultHolder> loadFortunetellerHome(String username) {
        return ChatApiClient.getService().checkUserInfo(username).flatMap(new FortunetellerStateLoader(this, username)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    Observable<Object[]> buildHomeData(CheckUserInfo userInfo, String key) {
        return Observable.zip(Observable.just(userInfo), ChatApiClient.getService().getMoney(key),
                ChatApiClient.getService().getMasterOrderCountByType(key, "0"), ChatApiClient.getService().getMasterOrderCountByType(key, "1"), ChatApiClient.getService().getMasterOrderCountByType(key, "2"),
                ChatApiClient.getService().getPrivateChatCounts(key), queryUnreadMsg(key), getBanners("3"),
                new FortunetellerHomeCombiner(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object[]> pollHomeData(final long interval, final String key) {
        return Observable.interval(0, interval, TimeUnit.MILLISECONDS)
                .flatMap(new OrderChatPoller(this, key))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
