/*
 * Routes a tap on a quick-test order in the my-master list to a screen chosen by the order's
 * status.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.core.bean.QTMasterOrderListBean;
import com.nc.homesecondary.adapter.MyFortunetellerQuickTestAdapter;

/**
 * 我的大师-速测
 */
class MyFortunetellerItemClickListener implements MyFortunetellerQuickTestAdapter.QuickTestClickListener {
    final MyFortunetellerQuickTestFragment fragment;

    MyFortunetellerItemClickListener(MyFortunetellerQuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailClick(View view, MyFortunetellerQuickTestAdapter adapter, int position) {
        QTMasterOrderListBean.DataBean data = adapter.getItem(position);
        // A switch on a String compares with equals, so a null status throws NullPointerException.
        switch (data.status) {
            // Status "2" opens the reply activity from the fragment's activity with 48. Every
            // other status opens QuickAnswerActivity from the fragment itself.
            case "2":
                QuickFortunetellerReplyActivity.start(fragment.getActivity(), data.id, 48);
                break;
            default:
                QuickAnswerActivity.start(fragment, data.id);
                break;
        }
    }
}
