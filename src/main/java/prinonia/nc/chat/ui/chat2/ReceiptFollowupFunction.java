/*
 * Runs after the confirm call. It ignores the call's response body and refetches the order by the
 * parent's order id, so the emitted info is read after the confirm and is flagged true.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.BaseBean;

class ReceiptFollowupFunction implements io.reactivex.functions.Function<BaseBean, io.reactivex.ObservableSource<Object[]>> {
    final ReceiptCheckFunction parent;

    ReceiptFollowupFunction(ReceiptCheckFunction parent) {
        this.parent = parent;
    }

    @Override
    public io.reactivex.ObservableSource<Object[]> apply(BaseBean response) throws Exception {
        return parent.repository.fetchOrderInfo(parent.secondId)
                .map(new PaidFlagMapper(this));
    }
}
