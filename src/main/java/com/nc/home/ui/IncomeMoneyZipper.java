/*
 * Waits for both an income sync and a money response, then passes on the money response; the
 * income result only controls when the value is emitted.
 */
package com.nc.home.ui;

import com.core.bean.MoneyBean;
import com.core.bean.SyncIncomeBean;

import io.reactivex.functions.BiFunction;

class IncomeMoneyZipper implements BiFunction<SyncIncomeBean, MoneyBean, MoneyBean> {

    final FortunetellerHomeModel model;

    IncomeMoneyZipper(FortunetellerHomeModel model) { this.model = model; }

    @Override
    public MoneyBean apply(SyncIncomeBean syncIncomeBean, MoneyBean moneyBean) throws Exception {
        // RxJava 2 rejects null values, so returning null here ends the stream with an error.
        if (syncIncomeBean == null || moneyBean == null) { return null; }
        return moneyBean;
    }
}
