/*
 * Click handler for the mine page avatar. It opens a private chat with the shown user's id, and
 * does nothing while the fragment has no user info.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

class MineAvatarClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    MineAvatarClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userInfo != null) {
            RouteNavigator.openPrivateChat(fragment.getContext(),
                    fragment.userInfo.userId, null);
        }
    }
}
