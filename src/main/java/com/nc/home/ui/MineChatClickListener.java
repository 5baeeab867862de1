/*
 * Click handler that opens the private chat list through RouteNavigator.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

/**
 * 私聊入口：打开当前用户的私聊列表（不指定对方）
 */
class MineChatClickListener implements View.OnClickListener {

    final BaseMineChildFragment fragment;

    MineChatClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The user id is read on each click, not at construction, so it follows the presenter's
        // current user.
        RouteNavigator.openPrivateChat(fragment.getContext(),
                fragment.getPresenter().getUserInfoRegister().getId(), null);
    }
}
