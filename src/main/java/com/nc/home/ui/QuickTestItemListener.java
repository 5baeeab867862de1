/*
 * When a quick calculation item is clicked, asks the parent TestFragment's presenter for user
 * info. The QuickTestStartCallback it passes starts the test once that info arrives.
 */
package com.nc.home.ui;

import com.core.bean.QuickCalculateBean;
import com.nc.home.adapter.QuickTestItemAdapter;

class QuickTestItemListener implements QuickTestItemAdapter.ItemClickListener {

    /**
     * The field is package-visible so QuickTestStartCallback can reach the fragment.
     */
    final QuickTestChildFragment fragment;

    QuickTestItemListener(QuickTestChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(QuickCalculateBean.DataBean bean) {
        ((TestFragment) fragment.getParentFragment()).getPresenter().requestUserInfo(new QuickTestStartCallback(this, bean));
    }
}
