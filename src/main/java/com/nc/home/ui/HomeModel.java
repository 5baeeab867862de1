/*
 * Loads home data for a user. loadUserHome checks the user's info and then chains further loading
 * through UserFortuneMapper, running network work on the io scheduler and delivering results on
 * the main thread. combineHomeData zips eleven sources into one array whose slot order is fixed by
 * the list.
 */
package com.nc.home.ui;

import android.content.Context;

import com.common.db.DaoProvider;
import com.core.bean.CheckUserInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import api.ChatApiClient;

public class HomeModel extends BaseHomeModel {

  static final int CODE_5 = 5;
  static final int CODE_6 = 6;
  static final int CODE_7 = 7;
  static final int CODE_8 = 8;
  static final int CODE_9 = 9;
  static final int CODE_10 = 10;

  static final int CODE_0 = 0;
  static final int CODE_1 = 1;
  static final int CODE_2 = 2;
  static final int CODE_3 = 3;
  static final int CODE_4 = 4;

  public HomeModel(Context appContext) {
    super(appContext);
  }


    public Observable<ResultHolder> loadUserHome(final String authToken) {
        return ChatApiClient.getInstance().checkUserInfo(authToken)
                .flatMap(new UserFortuneMapper(this, authToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

  Observable<Object[]> combineHomeData(CheckUserInfo totalInfo, String authToken){
    // The order of adds fixes the array slots: 0 user info, 1 fortune, 2 follow count, 3 to 5
    // order counts for statuses "0", "1" and "2", 6 private chat counts, 7 user extras, 8
    // recent-browse count, 9 unread, 10 banners.
    List<Observable<?>> ls = new ArrayList<>();
    ls.add(Observable.just(totalInfo));
    ls.add(getHomeFortune(authToken));
    ls.add(ChatApiClient.getInstance().getFollowCount(authToken));
    ls.add(ChatApiClient.getInstance().getOrderCount(authToken,"0"));
    ls.add(ChatApiClient.getInstance().getOrderCount(authToken,"1"));
    ls.add(ChatApiClient.getInstance().getOrderCount(authToken,"2"));
    ls.add(ChatApiClient.getInstance().getPrivateChatCounts(authToken,10));
    ls.add(ChatApiClient.getInstance().getUserExtras(authToken));
    // Observable.just takes a value already computed, so this count is read when combineHomeData
    // is called, on the caller's thread.
    ls.add(Observable.just(DaoProvider.provideRecentBrowseRepository(appContext).count()));
    ls.add(queryUnreadMsg(authToken));
    ls.add(getBanners("3"));

    // Zip emits once every source has produced an item, and an error in any source fails the whole
    // result.
    return Observable.zip(ls, new ZipResultMapper(this));

  }

}
