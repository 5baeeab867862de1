/*
 * Packs the zipped results into a two-slot Object[] with the OrderInfoBean at index 0 and the
 * history list at index 1, so readers such as onDataLoaded must go by position.
 */
package prinonia.chat.ui;

import com.core.bean.OrderInfoBean;

import prinonia.nc.chat.data.ChattingContent;

import io.reactivex.functions.BiFunction;

import java.util.List;

class OrderChatZipFunction implements BiFunction<OrderInfoBean, List<ChattingContent>, Object[]> {
    final OrderChatFlatMapFunction parent;

    OrderChatZipFunction(OrderChatFlatMapFunction parent) {
        this.parent = parent;
    }

    @Override
    public Object[] apply(OrderInfoBean orderInfoBean, List<ChattingContent> chattingContents) throws Exception {
        return new Object[]{orderInfoBean, chattingContents};
    }
}
