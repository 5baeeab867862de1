/*
 * Final step of the roll ad rebuild: it sets the filtered and padded item list as the data of the
 * copied bean and returns that bean.
 */
package com.nc.home.ui;

import com.core.bean.RollAdBean;
import com.core.bean.RollAdBean.DataBean;

import java.util.List;

import io.reactivex.functions.BiFunction;

class RollAdMerger implements BiFunction<List<DataBean>, RollAdBean, RollAdBean> {

    final RollAdLoader parent;

    RollAdMerger(RollAdLoader parent) { this.parent = parent; }

    @Override
    public RollAdBean apply(List<DataBean> objects, RollAdBean rollAdBean) throws Exception {
        rollAdBean.data = objects;
        return rollAdBean;
    }
}
