/*
 * Combiner for UserChatRepository.fetchChatDetails that builds a four-slot array. The slots hold
 * order info, a Boolean that is true when isreceive equals 1, service info, and the history items.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

class OrderDetailZipper implements io.reactivex.functions.Function3<OrderInfoBean, ServiceOrderInfo, List<ChattingContent>, Object[]> {
    final UserChatRepository repository;

    OrderDetailZipper(UserChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object[] apply(OrderInfoBean response, ServiceOrderInfo response2, List<ChattingContent> items) throws Exception {
        // response.data must be non-null here, or the zip fails with a NullPointerException.
        boolean confirmed = response.data.isreceive == 1;
        return new Object[]{response, confirmed, response2, items};
    }
}
