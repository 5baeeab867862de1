/*
 * Combiner for confirmAndFetch that flattens the {order, flag} pair and adds service info and
 * history. The result has the same four-slot layout as OrderDetailZipper.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.OrderInfoBean;
import com.core.bean.ServiceOrderInfo;

import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

class ReceiptDataZipper implements io.reactivex.functions.Function3<Object[], ServiceOrderInfo, List<ChattingContent>, Object[]> {
    final UserChatRepository repository;

    ReceiptDataZipper(UserChatRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object[] apply(Object[] orderData, ServiceOrderInfo serviceOrderInfo, List<ChattingContent> items) throws Exception {
        // The boolean cast unboxes slot 1, so that slot must hold a non-null Boolean.
        return new Object[] { (OrderInfoBean) orderData[0], (boolean) orderData[1], serviceOrderInfo, items };
    }
}
