/*
 * View contract for showing social and private chat counts and for ending the refresh and loading
 * indicators.
 */
package com.nc.home.ui;

import com.core.bean.PrivateChatCountsBean;

import java.util.List;

public interface ChatCountsView {

    void showChatCounts(List[] sociallyBeans, PrivateChatCountsBean privateChatCountsBean);

    void finishRefresh();

    void hideLoading();
}
