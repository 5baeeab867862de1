/*
 * Callbacks the chat presenter uses to drive the screen: loading state, the full order load with
 * its messages, reset, single-message changes by list position, and dialog visibility.
 */
package prinonia.chat.ui;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

public interface ChattingView {
    void showLoading();

    void hideLoading();

    /**
     * Receives the presenter's own list, so it reflects later edits made by the presenter.
     */
    void onOrderLoaded(OrderInfoBean.DataBean dataBean, ServiceOrderInfo.DataBean orderInfo, List<ChattingContent> messages);

    void onMessageAdded(int positionStart, int itemCount, ChattingContent message);

    void onReset();

    void hideOrderDialog();

    void onMessageInserted(int positionStart, int itemCount, ChattingContent message);

    void onMessageRemoved(int index, ChattingContent message);

    void showEvaluation(ServiceOrderInfo.DataBean orderInfo);

    void hideConfirmDialog();
}
