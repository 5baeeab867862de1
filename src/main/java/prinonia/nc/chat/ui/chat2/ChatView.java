package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;

import prinonia.chat.ui.ChattingView;

/**
 * View callbacks the fortuneteller chat presenter drives: receiving the order, ending it and
 * replying to the user's evaluation.
 */
public interface ChatView extends ChattingView {

    /**
     * The loaded order is not received yet: offers the receive button while that is still allowed.
     */
    void showEvaluation(OrderInfoBean.DataBean orderInfo);

    /**
     * The order has been received.
     */
    void showOrderUpdate(OrderInfoBean.DataBean orderInfo);

    /**
     * The request to end the order has been sent.
     */
    void showOrderFinished(OrderInfoBean.DataBean orderInfo);

    /**
     * The reply to the user's evaluation has been sent.
     */
    void showOrderStatus(OrderInfoBean.DataBean orderInfo);

    /**
     * A reply request finished, whatever its result.
     */
    void onReplyFinished();
}
