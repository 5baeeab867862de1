/*
 * Callbacks the presenter uses to drive the quick answer screen: hiding the progress dialog,
 * refresh and submit completion, and showing the loaded order, answer list and master info. The
 * two booleans of showAnswers choose whether the price button and the original question are shown.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.QuickOrderInfo;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.adapter.QuickAnswerAdapter;

import java.util.List;

public interface QuickAnswerView {
    void dismissProgressDialog();

    void refreshAnswers();

    void onSubmitFinished();

    void onAnswerSubmitted();

    void onRefreshComplete();

    /**
     * 成功加载快速回复所需的数据了
     *
     * @param orderData   快速回复订单信息
     * @param answers     提问、回答信息
     * @param serviceInfo 大师信息
     */
    void showAnswers(QuickOrderInfo.DataBean orderData,
                     List<QuickAnswerAdapter.AnswerItem> answers,
                     ServiceListBean.DataBean serviceInfo,
                     boolean showPriceButton, boolean showOriginalQuestion);
}
