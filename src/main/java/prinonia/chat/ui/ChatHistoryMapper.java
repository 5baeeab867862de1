/*
 * Turns a chat-history response into ChattingContent items, one per record, in the same order.
 */
package prinonia.chat.ui;

import com.core.bean.ChatHistoryBean;

import prinonia.nc.chat.data.ChattingContent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ChatHistoryMapper implements Function<ChatHistoryBean, List<ChattingContent>> {
    final ChatDataSource repository;

    ChatHistoryMapper(ChatDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<ChattingContent> apply(ChatHistoryBean chatHistoryBean) throws Exception {
        // A null response, null data or null records list each yield an empty list, so callers get
        // an empty page rather than an error.
        List<ChatHistoryBean.DataBean.RecordsBean> list = chatHistoryBean == null ||
                chatHistoryBean.data == null ||
                chatHistoryBean.data.records == null ? new ArrayList<>() : chatHistoryBean.data.records;
        List<ChattingContent> contents = new ArrayList<>(list.size());
        ChatHistoryBean.DataBean.RecordsBean recordsBean;
        for (int i = 0; i < list.size(); i++) {
            recordsBean = list.get(i);
            // Each record maps field for field onto the constructor, with 0 passed as the last
            // argument; three records, for example, give a three-item list.
            contents.add(new ChattingContent(recordsBean.senderid, recordsBean.type,
                    recordsBean.content, recordsBean.noticetype, 0));
        }
        return contents;
    }
}
