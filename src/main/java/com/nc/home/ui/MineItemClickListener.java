/*
 * Dispatches taps in the mine menu by each row's id rather than its position. Each known id logs
 * its own analytics event, then opens a page or shares.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.nc.home.adapter.MineListAdapter;

import tzy.base.BaseRecyclerAdapter;

// item点击监听
class MineItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BaseMineChildFragment fragment;

    MineItemClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // The adapter must hold MineListAdapter.ListItem rows. Ids outside 0 to 4 match no case
        // and do nothing.
        MineListAdapter.ListItem item = (MineListAdapter.ListItem) adapter.getItem(position);
        switch (item.id) {
            case 0:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_quick_test_order");
                RouteNavigator.openMyQuickTest(fragment.getContext());
                break;
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_coupon");
                RouteNavigator.openCouponsActivity(fragment.getContext());
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_contact_us");
                // Opens a fixed online service chat page in an H5 view, using the second argument
                // as its title.
                RouteNavigator.openH5Type6(fragment.getContext(),
                        "https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&jid=&s=1", "在线客服");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_about_us");
                RouteNavigator.openAboutUs(fragment.getContext());
                break;
            case 4:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_share");
                // Sharing needs a host; without one, only the event is logged.
                if (fragment.host != null) {
                    fragment.host.share();
                }
                break;
        }
    }
}
