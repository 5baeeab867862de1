/*
 * Keeps a roll ad item only if its parsed time is less than 86,400,000 ms (24 hours) before now; a
 * future time gives a negative difference and also passes.
 */
package com.nc.home.ui;

import com.common.utils.TimeUtils;
import com.core.bean.RollAdBean.DataBean;

import io.reactivex.functions.Predicate;

class RollAdFreshFilter implements Predicate<DataBean> {

    final RollAdLoader parent;

    RollAdFreshFilter(RollAdLoader parent) { this.parent = parent; }

    @Override
    public boolean test(DataBean dataBean) throws Exception {
        return System.currentTimeMillis() - TimeUtils.parseDateTime(dataBean.time) < 86400000L;
    }
}
