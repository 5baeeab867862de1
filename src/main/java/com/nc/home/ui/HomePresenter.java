/*
 * Concrete home presenter for HomeDataView. It requests the user home through
 * HomeModel.loadUserHome and unpacks the result, an eleven-slot Object array, by position. It
 * updates the login state from the check result first, then passes the typed parts to the view.
 */
package com.nc.home.ui;

import android.content.Context;

import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;

import io.reactivex.Observable;

public class HomePresenter extends BaseHomePresenter<HomeModel, HomeDataView> {

    public HomePresenter(Context context, HomeModel model, boolean autoLoad) {
        super(context, model, autoLoad);
    }

    @Override
    public void onHomeDataLoaded(BaseHomeModel.ResultHolder result) {
        // Only code 0 is handled. Any other code leaves the view untouched.
        if (result.code == 0) {
            Object[] payload = (Object[]) result.payload;
            // Slot order must match what loadUserHome packs. Slot 0 is the user check, slots 3 to
            // 5 are order counts, slot 8 is a boxed long and slots 9 and 10 are unwrapped to their
            // data. A mismatch throws ClassCastException.
            CheckUserInfo checkUserInfo = (CheckUserInfo) payload[0];
            // Applies the check with callbacks before showing, so stored status and listeners
            // update first.
            applyCheckResult(checkUserInfo, true);
            // Needs setView to have been called; a null view throws here.
            view.showHomeData(checkUserInfo,
                    (HomeFortuneBean) payload[1],
                    (FollowCountBean) payload[2],
                    (OrderCountBean) payload[3],
                    (OrderCountBean) payload[4],
                    (OrderCountBean) payload[5],
                    (ChatListBean) payload[6],
                    (PrivateChatCountsBean) payload[7],
                    (long) payload[8],
                    ((UnreadMsgBean) payload[9]).data,
                    ((BannerBean) payload[10]).data);
        }
    }

    @Override
    public Observable<BaseHomeModel.ResultHolder> requestHomeData(String authToken) {
        return model.loadUserHome(authToken);
    }

    /**
     * Accepts user info that was already fetched, so the login status is set without a request.
     */
    public HomePresenter(Context context, HomeModel model, boolean autoLoad, CheckUserInfo.Data userInfo) {
        super(context, model, autoLoad, userInfo);

    }


}
