/*
 * RxJava consumer for AddQuickTestClickBean events that holds a BaseHomePresenter; its accept does
 * nothing with the received event.
 */
package com.nc.home.ui;

import com.core.bean.AddQuickTestClickBean;

class AddQuickTestClickConsumer implements io.reactivex.functions.Consumer<AddQuickTestClickBean> {

    final BaseHomePresenter presenter;

    AddQuickTestClickConsumer(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AddQuickTestClickBean v) throws Exception {
    }
}
