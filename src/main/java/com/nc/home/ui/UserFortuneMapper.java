/*
 * Maps a CheckUserInfo to a ResultHolder stream. The holder carries the user's flag as code, and
 * it is zipped through ResultAttacher with the home data stream from HomeModel.combineHomeData.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;

class UserFortuneMapper implements io.reactivex.functions.Function<CheckUserInfo, io.reactivex.ObservableSource<BaseHomeModel.ResultHolder>> {
    final HomeModel model;
    final String userId;

    UserFortuneMapper(HomeModel model, String userId) {
        this.model = model;
        this.userId = userId;
    }

    @Override
    public io.reactivex.ObservableSource<BaseHomeModel.ResultHolder> apply(CheckUserInfo info) throws Exception {
        BaseHomeModel.ResultHolder holder = new BaseHomeModel.ResultHolder();
        // info.data.userInfo must be non-null here, or apply throws.
        holder.code = info.data.userInfo.flag;
        io.reactivex.Observable homeData = model.combineHomeData(info, userId);
        // 合并用户信息和首页数据接口
        return io.reactivex.Observable.zip(io.reactivex.Observable.just(holder), homeData, new ResultAttacher(this));
    }
}
