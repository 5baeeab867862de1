/*
 * Tags order info that was refetched after a confirm call with true. This gives the same two-slot
 * array that ReceiptCheckFunction emits with false.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;

class PaidFlagMapper implements io.reactivex.functions.Function<OrderInfoBean, Object[]> {
    final ReceiptFollowupFunction outer;

    PaidFlagMapper(ReceiptFollowupFunction outer) {
        this.outer = outer;
    }

    @Override
    public Object[] apply(OrderInfoBean response) throws Exception {
        return new Object[] { response, true };
    }
}
