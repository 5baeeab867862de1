/*
 * Consumer for the add-concern click response; it keeps the BaseHomePresenter it is given but does
 * nothing with the value it receives.
 */
package com.nc.home.ui;

import com.core.bean.AddConcernClickNumBean;

import io.reactivex.functions.Consumer;

class AddConcernClickConsumer implements Consumer<AddConcernClickNumBean> {

    final BaseHomePresenter listener;

    AddConcernClickConsumer(BaseHomePresenter listener) {
        this.listener = listener;
    }

    @Override
    public void accept(AddConcernClickNumBean addConcernClickNumBean) throws Exception {
        // The result is not used.
    }
}
