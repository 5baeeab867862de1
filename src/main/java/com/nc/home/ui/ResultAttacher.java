/*
 * Combines a result holder with a payload array by storing the array in the holder and returning
 * that same holder, which is changed in place rather than copied.
 */
package com.nc.home.ui;

import io.reactivex.functions.BiFunction;

class ResultAttacher implements BiFunction<BaseHomeModel.ResultHolder, Object[], BaseHomeModel.ResultHolder> {
  final UserFortuneMapper source;

    ResultAttacher(UserFortuneMapper source) {
        this.source = source;
    }

    @Override
    public BaseHomeModel.ResultHolder apply(BaseHomeModel.ResultHolder resultHolder, Object[] payload)
        throws Exception {
        resultHolder.payload = payload;
        return resultHolder;
    }
}
