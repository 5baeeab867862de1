/*
 * User-side repository that adds confirm, evaluation and reply calls to ChatRepository. Each of
 * its public streams subscribes on the io scheduler and delivers on the Android main thread.
 * confirmAndFetch loads the same data as fetchChatDetails but first sends requestConfirm when the
 * order's isreceive is 0. Both emit {order info, Boolean, service info, history items}.
 */
package prinonia.nc.chat.ui.chat2;

import api.ChatApiClient;

import com.core.bean.BaseBean;

public class UserChatRepository extends ChatRepository {

    public UserChatRepository(int pageSize) {
        super(pageSize);
    }

    /**
     * This method has no schedulers of its own. Inside confirmAndFetch it runs on that chain's io
     * subscription.
     */
    final io.reactivex.Observable<BaseBean> requestConfirm(String userid, String orderid) {
        return ChatApiClient.getInstance().requestConfirm(userid, orderid);
    }

    @Override
    public io.reactivex.Observable<Object[]> fetchChatDetails(String userid, String orderid, int chatType) {
        return io.reactivex.Observable.zip(
                fetchOrderInfo(orderid),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new OrderDetailZipper(this)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<Object[]> confirmAndFetch(String userid, String orderid, int chatType) {
        // The order branch is sequential: fetch, then maybe confirm and refetch. Service info and
        // history load alongside it. zip waits for the slowest branch and fails if any call fails.
        return io.reactivex.Observable.zip(
                fetchOrderInfo(orderid).flatMap(new ReceiptCheckFunction(this, userid, orderid)),
                fetchServiceInfo(orderid),
                fetchChatHistory(userid, orderid, chatType, 1, pageSize),
                new ReceiptDataZipper(this)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<BaseBean> requestEvaluation(String userid, String orderid) {
        return ChatApiClient.getInstance().requestEvaluation(userid, orderid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<BaseBean> sendChatMessage(String fromUserId, String orderId, String toUserId, String content) {
        return ChatApiClient.getInstance()
                .masterReply(fromUserId, orderId, toUserId, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
