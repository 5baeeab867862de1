/*
 * Rebuilds a roll ad response so that its data holds exactly three items. It keeps at most three
 * items from the last day, pads the list with RollAdPadder, and puts it into a new bean that
 * copies the original's code, message and success.
 */
package com.nc.home.ui;

import com.core.bean.RollAdBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RollAdLoader implements Function<RollAdBean, ObservableSource<RollAdBean>> {

    final BaseHomeModel model;

    RollAdLoader(BaseHomeModel model) { this.model = model; }

    @Override
    public ObservableSource<RollAdBean> apply(RollAdBean rollAdBean) throws Exception {
        final RollAdBean newBean = new RollAdBean(
                rollAdBean.code, rollAdBean.message, rollAdBean.success);
        // fromIterable throws NullPointerException when the original's data is null.
        return Observable.fromIterable(rollAdBean.data)
                // 取最近一天的数据
                .filter(new RollAdFreshFilter(this))
                // 至多取三条公告
                .take(3).toList()
                // 如果不足，随机造假公告
                .map(new RollAdPadder(this)).toObservable()
                // 合并数据
                .zipWith(Observable.just(newBean), new RollAdMerger(this));
    }
}
