/*
 * Finishes a quick test click once user info has loaded. It tells the TestFragment presenter the
 * item id, then opens the item's H5 page with the current auth token and the item's type id.
 */
package com.nc.home.ui;

import com.common.RouteNavigator;
import com.core.bean.CheckUserInfo;
import com.core.bean.QuickCalculateBean;

class QuickTestStartCallback implements BaseHomePresenter.UserInfoCallback {

    final QuickTestItemListener owner;
    final QuickCalculateBean.DataBean bean;

    QuickTestStartCallback(QuickTestItemListener owner, QuickCalculateBean.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo) {
        // The parent of the listener's fragment must be a TestFragment, or this cast throws.
        TestFragment testFragment = (TestFragment) owner.fragment.getParentFragment();
        testFragment.getPresenter().loadUserInfo(bean.id);
        RouteNavigator
            .openH5Type5(owner.fragment.getContext(), bean.url, null, testFragment.getPresenter().getUserInfoRegister().getAuthToken(), bean.typeid);
    }
}
