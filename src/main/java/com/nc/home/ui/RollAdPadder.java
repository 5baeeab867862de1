/*
 * Fills an ad item list up to three entries with generated items: two random strings plus a time
 * built from now shifted by 86,400,000 ms through DataUtils.shiftTime. Lists that already have
 * three or more items come back unchanged.
 */
package com.nc.home.ui;

import com.common.utils.DataUtils;
import com.common.utils.TimeUtils;
import com.core.bean.RollAdBean.DataBean;

import java.util.List;

import io.reactivex.functions.Function;

class RollAdPadder implements Function<List<DataBean>, List<DataBean>> {

    final RollAdLoader model;

    RollAdPadder(RollAdLoader model) { this.model = model; }

    @Override
    public List<DataBean> apply(List<DataBean> dataBeans) throws Exception {
        long time = System.currentTimeMillis();
        if (dataBeans.size() < 3) {
            for (int i = dataBeans.size(); i < 3; i++) {
                // The list is changed in place, so it must be mutable; RxJava's toList upstream
                // supplies an ArrayList.
                dataBeans.add(new DataBean(
                        DataUtils.randomString(),
                        DataUtils.randomString(),
                        TimeUtils.formatDateTime(DataUtils.shiftTime(time, 86400000))
                ));
            }
        }
        return dataBeans;
    }
}
