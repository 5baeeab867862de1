package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;

/**
 * When the order is not yet received (isreceive 0), it confirms it first and then refetches.
 * Otherwise it passes the order through with FALSE. The data must not be null, because it is read
 * without a check.
 */
class ReceiptCheckFunction implements d.a.f.o<OrderInfoBean, d.a.C<Object[]>> {
    final String firstId;
    final String secondId;
    final UserChatRepository repository;

    ReceiptCheckFunction(UserChatRepository repository, String firstId, String secondId) {
        this.repository = repository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public d.a.C<Object[]> apply(OrderInfoBean orderInfoBean) throws Exception {
        OrderInfoBean.DataBean data = orderInfoBean.data;
        if (data.isreceive == 0) {
            return repository.requestConfirm(firstId, secondId)
                    .flatMap(new ReceiptFollowupFunction(this));
        }
        return d.a.y.just(new Object[] { orderInfoBean, Boolean.FALSE });
    }
}
