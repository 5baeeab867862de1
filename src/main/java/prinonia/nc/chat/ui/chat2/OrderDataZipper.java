/*
 * Combiner for ChatRepository.fetchChatDetails that packs the three zipped results in a fixed
 * order. Order info is at index 0, service info at 1 and history items at 2, and readers cast by
 * these positions.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

class OrderDataZipper implements io.reactivex.functions.Function3<OrderInfoBean, ServiceOrderInfo, List<ChattingContent>, Object[]> {
    final ChatRepository repository;

    OrderDataZipper(ChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object[] apply(OrderInfoBean response, ServiceOrderInfo response2, List<ChattingContent> items) throws Exception {
        return new Object[] { response, response2, items };
    }
}
