/*
 * For a checked user, builds a stream that pairs a ResultHolder carrying the user's flag with the
 * home data the model loads for that user and key.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;
import com.nc.home.ui.BaseHomeModel.ResultHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class FortunetellerStateLoader implements Function<CheckUserInfo, ObservableSource<ResultHolder>> {

    final FortunetellerHomeModel model;
    final String key;

    FortunetellerStateLoader(FortunetellerHomeModel model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public ObservableSource<ResultHolder> apply(CheckUserInfo checkUserInfo) throws Exception {
        final ResultHolder holder = new ResultHolder();
        // If data or userInfo is null, this throws and the stream ends in an error.
        holder.code = checkUserInfo.data.userInfo.flag;

        // zip emits once both sources emit, and FortunetellerStateZipper then stores the home
        // array in the holder.
        return Observable.zip(Observable.just(holder), model.buildHomeData(checkUserInfo, key), new FortunetellerStateZipper(this));
    }
}
