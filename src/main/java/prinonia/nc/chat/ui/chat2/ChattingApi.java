/*
 * Network-backed repository whose calls run on the io scheduler and deliver on the Android main
 * thread, so observers can update views directly. The page size goes to the parent repository.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.BaseBean;
import com.core.bean.CommentResultBean;

import api.ChatApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChattingApi extends ChatRepository {
    public ChattingApi(int chatDetailsPageSize) {
        super(chatDetailsPageSize);
    }

    public Observable<BaseBean> confirmOrder(String token, String orderId) {
        return ChatApiClient.getInstance().confirmOrder(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same thread switching as the other calls, applied to the inherited fetchChatDetails so a
     * page of chat details arrives on the main thread.
     */
    public Observable<Object[]> fetchChatDetailsAsync(String token, String orderId, int page) {
        return fetchChatDetails(token, orderId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every argument is passed through unchanged to ChatApiClient.
     */
    public Observable<CommentResultBean> submitComment(String token, String orderId, String commentId, String content, String status, String param, String param5, String param6, String param7) {
        return ChatApiClient.getInstance().submitComment(token, orderId, commentId, content, status, param, param5, param6, param7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
