/*
 * Second step of ChatDataSource.fetchOrderWithChat: once order info arrives, it requests the first
 * history page and pairs the two.
 */
package prinonia.chat.ui;

import com.core.bean.OrderInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class OrderChatFlatMapFunction implements Function<OrderInfoBean, ObservableSource<Object[]>> {
    final ChatDataSource repository;
    final String orderId;
    final String userId;

    OrderChatFlatMapFunction(ChatDataSource repository, String orderId, String userId) {
        this.repository = repository;
        this.orderId = orderId;
        this.userId = userId;
    }

    @Override
    public ObservableSource<Object[]> apply(OrderInfoBean orderInfoBean) throws Exception {
        // History is fixed to page 1 with the source's page size; zipWith emits the array only
        // after both sides have emitted, and a history error ends the stream with that error.
        return Observable.just(orderInfoBean)
                .zipWith(repository.fetchChatHistory(orderId, userId, 1, repository.pageSize),
                        new OrderChatZipFunction(this));
    }
}
