package prinonia.nc.chat.ui.chat2;

import api.ChatApiClient;

import com.core.bean.BaseBean;

/**
 * User-side repository. It adds confirmation and evaluation calls and schedules every request off
 * the caller's thread.
 */
public class UserChatRepository extends ChatRepository {

    public UserChatRepository(int pageSize) {
        super(pageSize);
    }

    final d.a.y<BaseBean> requestConfirm(String userid, String orderid) {
        return ChatApiClient.getInstance().requestConfirm(userid, orderid);
    }

    @Override
    public d.a.y<Object[]> fetchChatDetails(String userid, String orderid, int chatType) {
        return d.a.y.zip(
                fetchOrderInfo(orderid),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new OrderDetailZipper(this)
        ).subscribeOn(d.a.m.e_2.b())
                .observeOn(d.a.a.b.b_2.a());
    }

    /**
     * Same as fetchChatDetails, except an unreceived order is first confirmed. The flag in the
     * result says whether that happened.
     */
    public d.a.y<Object[]> confirmAndFetch(String userid, String orderid, int chatType) {
        return d.a.y.zip(
                fetchOrderInfo(orderid).flatMap(new ReceiptCheckFunction(this, userid, orderid)),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new ReceiptDataZipper(this)
        ).subscribeOn(d.a.m.e_2.b())
                .observeOn(d.a.a.b.b_2.a());
    }

    /**
     * The result is delivered on the scheduler set in observeOn.
     */
    public d.a.y<BaseBean> requestEvaluation(String userid, String orderid) {
        return ChatApiClient.getInstance().requestEvaluation(userid, orderid)
                .subscribeOn(d.a.m.e_2.b())
                .observeOn(d.a.a.b.b_2.a());
    }

    public d.a.y<BaseBean> sendChatMessage(String fromUserId, String orderId, String toUserId, String content) {
        return ChatApiClient.getInstance()
                .sendChatMessage(fromUserId, orderId, toUserId, content)
                .subscribeOn(d.a.m.e_2.b())
                .observeOn(d.a.a.b.b_2.a());
    }

}
