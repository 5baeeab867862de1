/*
 * Second step of the fortuneteller state load: it puts the home data array into the holder's
 * payload and returns the same holder, so the flag set earlier stays with the data.
 */
package com.nc.home.ui;

import com.nc.home.ui.BaseHomeModel.ResultHolder;

import io.reactivex.functions.BiFunction;

class FortunetellerStateZipper implements BiFunction<ResultHolder, Object[], ResultHolder> {

    final FortunetellerStateLoader parent;

    FortunetellerStateZipper(FortunetellerStateLoader parent) {this.parent = parent; }

    @Override
    public ResultHolder apply(ResultHolder resultHolder, Object[] array) throws Exception {
        resultHolder.payload = array;
        return resultHolder;
    }
}
