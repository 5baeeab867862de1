/*
 * Builds the Rx streams a chat screen loads from ChatApiClient: order info chained with the first
 * history page, and any single history page mapped to ChattingContent. Both run their network work
 * on the io scheduler and deliver results on the Android main thread.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.data.ChattingContent;

import api.ChatApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatDataSource {
    /**
     * Page size used for the first history page that fetchOrderWithChat requests.
     */
    final int pageSize;

    public ChatDataSource(int pageSize) {
        this.pageSize = pageSize;
    }

    public Observable<Object[]> fetchOrderWithChat(String userId, String orderId) {
        return ChatApiClient.getInstance().getOrderInfo(orderId)
                .flatMap(new OrderChatFlatMapFunction(this, orderId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChattingContent>> fetchChatHistory(String orderId, String userId, int pageIndex, int size) {
        return ChatApiClient.getInstance().getChatHistory(userId, orderId, pageIndex, size)
                .map(new ChatHistoryMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
