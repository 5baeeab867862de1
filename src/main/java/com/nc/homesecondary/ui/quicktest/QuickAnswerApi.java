/*
 * Wraps three server calls for the quick answer screen, each subscribed on the io scheduler and
 * observed on the Android main thread. loadAnswers chains two requests: it fetches the quick order
 * first, then QuickOrderFlatMapFunction uses the order's master id to fetch the master details and
 * pairs both results in an Object[].
 */
package com.nc.homesecondary.ui.quicktest;

import api.ChatApiClient;

import com.core.bean.MasterAnswerBean;
import com.core.bean.PraiseBean;

/**
 * 加载快速测算回复所需的服务端数据对象。
 *
 */
public class QuickAnswerApi {
    /**
     * 加载快速测算回复所需信息
     *
     * @return Object[0]: QuickOrderInfo; Object[1]: MasterDetailsBean
     */
    public io.reactivex.Observable<Object[]> loadAnswers(String userId, String orderId) {
        // The master details request cannot start until the order arrives, because it needs the
        // master id from the order's data.
        return ChatApiClient.getService().getQuickOrderInfo(userId, orderId)
                .flatMap(new QuickOrderFlatMapFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 提交回复
     *
     * @return 提交结果
     */
    public io.reactivex.Observable<MasterAnswerBean> submitAnswer(String userId, String content, String serviceid,
                                                      String masterid, String orderId, String usertext) {
        return ChatApiClient.getService().submitMasterAnswer(userId, content, serviceid, masterid, orderId, usertext)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 评价回复
     */
    public io.reactivex.Observable<PraiseBean> praiseAnswer(String userId, String orderId, int isSatisfied) {
        // isSatisfied is passed to the server unchanged.
        return ChatApiClient.getService().praise(userId, orderId, isSatisfied)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
