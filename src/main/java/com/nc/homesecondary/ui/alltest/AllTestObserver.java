/*
 * Receives the quick calculation response on the main thread, copies and sorts its data, and
 * replaces the activity's rows. It also keeps the activity's disposable field set from subscribe
 * until finish.
 */
package com.nc.homesecondary.ui.alltest;

import com.common.BeanObserver;
import com.core.bean.QuickCalculateBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Shows the quick calculations sorted by their sort value.
 */
class AllTestObserver extends BeanObserver<QuickCalculateBean> {

    final AllTestActivity activity;

    AllTestObserver(AllTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }

    @Override
    public void onSuccess(QuickCalculateBean bean) {
        super.onSuccess(bean);
        // A null data list becomes an empty one, which clears the rows. Copying keeps the sort
        // from reordering the bean's own list; the order comes from DataBean's comparison.
        List<QuickCalculateBean.DataBean> items = bean.data == null
                ? new ArrayList<QuickCalculateBean.DataBean>() : new ArrayList<>(bean.data);
        Collections.sort(items);
        activity.adapter.replaceItems(items);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.disposable = null;
    }
}
