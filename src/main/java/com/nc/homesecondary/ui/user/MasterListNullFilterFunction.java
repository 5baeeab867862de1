/*
 * An RxJava mapping step that removes null entries from a MasterListBean's data list in place and
 * passes the same bean on, so later code can read each item without null checks.
 */
package com.nc.homesecondary.ui.user;

import com.core.bean.MasterListBean;

import java.util.Iterator;

import io.reactivex.functions.Function;

class MasterListNullFilterFunction implements Function<MasterListBean, MasterListBean> {

    final ConcernedFragment fragment;

    MasterListNullFilterFunction(ConcernedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MasterListBean apply(MasterListBean bean) throws Exception {
        // Removing through the iterator avoids a ConcurrentModificationException; bean.data itself
        // must be non-null.
        for (Iterator<MasterListBean.DataBean> iterator = bean.data.iterator();
             iterator.hasNext(); ) {
            MasterListBean.DataBean item = iterator.next();
            if (item == null)
                iterator.remove();
        }
        return bean;
    }
}
