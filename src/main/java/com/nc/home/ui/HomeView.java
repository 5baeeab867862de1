/*
 * View contract for the mine-page data. showHomeData delivers user info, money, three order
 * counts, private chat counts, the unread flag and banners in one call, and showMoney updates the
 * money data alone.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;

import java.util.List;

public interface HomeView extends BaseView {
  void showHomeData(CheckUserInfo totalInfo,
                    MoneyBean money,
                    OrderCountBean waitPayCount,
                    OrderCountBean ongoingCount,
                    OrderCountBean waitEvaluateCount,
                    PrivateChatCountsBean privateBean,
                    boolean hasUnreadMsg,
                    List<BannerBean.DataBean> banners);

  void showMoney(MoneyBean money);
}
