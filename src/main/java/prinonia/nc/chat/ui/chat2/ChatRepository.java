package prinonia.nc.chat.ui.chat2;

import api.ChatApiClient;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

/**
 * Builds the network calls for a chat. pageSize is the history page size used when chat details
 * are loaded.
 */
public class ChatRepository {
    protected final int pageSize;

    public ChatRepository(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only this call moves work to a background scheduler and delivers results on another. The
     * other fetchers here leave scheduling to the caller.
     */
    public d.a.y<ServiceOrderInfo> fetchServiceOrder(String orderid) {
        return fetchServiceInfo(orderid)
                .subscribeOn(d.a.m.e_2.b())
                .observeOn(d.a.a.b.b_2.a());
    }

    d.a.y<OrderInfoBean> fetchOrderInfo(String orderid) {
        return ChatApiClient.getInstance().getOrderInfo(orderid);
    }

    d.a.y<ServiceOrderInfo> fetchServiceInfo(String orderid) {
        return ChatApiClient.getInstance().getServiceOrderInfo(orderid);
    }

    d.a.y<Object[]> fetchChatDetails(String userid, String orderid, int chatType) {
        // zip emits only when all three requests succeed. Any single failure fails the whole load.
        // History starts at lastId 1.
        return d.a.y.zip(fetchOrderInfo(orderid),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new OrderDataZipper(this));
    }

    d.a.y<List<ChattingContent>> fetchChatHistory(String userid, String orderid, int chatType, int lastId, int pageSize) {
        return ChatApiClient.getInstance().getChatHistory(userid, orderid, lastId, pageSize)
                .map(new ChatHistoryMapper(this, chatType));
    }
}
