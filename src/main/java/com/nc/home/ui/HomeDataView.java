/*
 * View contract for the home screen's combined load. One call delivers user info, fortune, follow
 * and order counts, the consult list, chat counts, a time value, the refresh flag and ad sources.
 * It also inherits the image update calls from UpdateImageView.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;

import java.util.List;

public interface HomeDataView extends UpdateImageView {
    void showHomeData(CheckUserInfo userInfo, HomeFortuneBean homeFortune, FollowCountBean followCount, OrderCountBean orderPayBean, OrderCountBean orderDoBean, OrderCountBean orderCmList, ChatListBean consultList, PrivateChatCountsBean chatCounts, long time, boolean isRefresh, List<BannerBean.DataBean> mADSources);
}
