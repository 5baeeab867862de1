/*
 * Callbacks the user-side presenter uses beyond ChattingView: order paid or completed, evaluation
 * display, and dismissing dialogs.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;

import prinonia.chat.ui.ChattingView;

public interface UserChattingView extends ChattingView {

    void showEvaluation(OrderInfoBean.DataBean orderInfo);

    void onOrderPaid(OrderInfoBean.DataBean orderInfo);

    void onOrderCompleted(OrderInfoBean.DataBean orderInfo);

    void dismissDialogs();

    void dismissSendingDialog();
}
