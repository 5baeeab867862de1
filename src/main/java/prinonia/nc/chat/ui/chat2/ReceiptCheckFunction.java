/*
 * Decides from freshly fetched order info whether a confirm call is needed before continuing.
 * confirmAndFetch passes the user id as firstId and the order id as secondId.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;

class ReceiptCheckFunction implements io.reactivex.functions.Function<OrderInfoBean, io.reactivex.ObservableSource<Object[]>> {
    final String firstId;
    final String secondId;
    final UserChatRepository repository;

    ReceiptCheckFunction(UserChatRepository repository, String firstId, String secondId) {
        this.repository = repository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public io.reactivex.ObservableSource<Object[]> apply(OrderInfoBean orderInfoBean) throws Exception {
        OrderInfoBean.DataBean data = orderInfoBean.data;
        // An isreceive of 0 sends the confirm, then refetches the order and yields {order, true}.
        // Any other value skips both calls and yields the info already in hand as {order, false}.
        if (data.isreceive == 0) {
            return repository.requestConfirm(firstId, secondId)
                    .flatMap(new ReceiptFollowupFunction(this));
        }
        return io.reactivex.Observable.just(new Object[] { orderInfoBean, Boolean.FALSE });
    }
}
