/*
 * Network access for one order's chat, with each method wrapping a ChatApiClient call in an RxJava
 * Observable. Of the methods here, only fetchServiceOrder subscribes on the io scheduler and
 * delivers on the Android main thread. The others return unscheduled streams for callers or
 * subclasses to combine and schedule. fetchChatDetails loads order info, service info and the
 * first history page together.
 */
package prinonia.nc.chat.ui.chat2;

import api.ChatApiClient;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

public class ChatRepository {
    protected final int pageSize;

    public ChatRepository(int pageSize) {
        this.pageSize = pageSize;
    }

    public io.reactivex.Observable<ServiceOrderInfo> fetchServiceOrder(String orderid) {
        return fetchServiceInfo(orderid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    io.reactivex.Observable<OrderInfoBean> fetchOrderInfo(String orderid) {
        return ChatApiClient.getInstance().getOrderInfo(orderid);
    }

    io.reactivex.Observable<ServiceOrderInfo> fetchServiceInfo(String orderid) {
        return ChatApiClient.getInstance().getServiceOrderInfo(orderid);
    }

    io.reactivex.Observable<Object[]> fetchChatDetails(String userid, String orderid, int chatType) {
        // zip emits once every source has produced an item and fails as soon as any source errors.
        // A lastId of 1 with pageSize asks for the first page.
        return io.reactivex.Observable.zip(fetchOrderInfo(orderid),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new OrderDataZipper(this));
    }

    io.reactivex.Observable<List<ChattingContent>> fetchChatHistory(String userid, String orderid, int chatType, int lastId, int pageSize) {
        return ChatApiClient.getInstance().getChatHistory(userid, orderid, lastId, pageSize)
                .map(new ChatHistoryMapper(this, chatType));
    }
}
