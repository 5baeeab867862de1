/*
 * Turns a chat history response into the ChattingContent items shown for one side of the chat. A
 * missing response, data block or record list gives an empty list instead of an error, so callers
 * never see null.
 */
package prinonia.nc.chat.ui.chat2;

import com.core.bean.ChatHistoryBean;

import prinonia.nc.chat.data.ChattingContent;

import java.util.ArrayList;
import java.util.List;

class ChatHistoryMapper implements io.reactivex.functions.Function<ChatHistoryBean, List<ChattingContent>> {
    final ChatRepository repository;
    final int showType;

    ChatHistoryMapper(ChatRepository repository, int showType) {
        this.repository = repository;
        this.showType = showType;
    }

    @Override
    public List<ChattingContent> apply(ChatHistoryBean response) throws Exception {
        List<ChatHistoryBean.DataBean.RecordsBean> records = null;
        if (response != null) {
            ChatHistoryBean.DataBean data = response.data;
            if (data != null) {
                records = data.records;
            }
        }
        if (null == records) {
            records = new ArrayList<>();
        }
        List<ChattingContent> items = new ArrayList<>(records.size());
        for (int i = 0; i < records.size(); i++) {
            ChatHistoryBean.DataBean.RecordsBean bean = records.get(i);
            // A showType of 0 expects records marked 1, and any other showType expects 2. A record
            // with showtype 0 passes for both sides, so with showType 0 a record marked 2 is
            // dropped.
            int expectShowType = showType == 0 ? 1 : 2;
            if (bean.showtype == 0 || bean.showtype == expectShowType) {
                // History items are built with a final argument of 0 in every case.
                ChattingContent content = new ChattingContent(bean.senderid,
                        bean.type, bean.content, bean.noticetype, 0);
                items.add(content);
            }
        }
        return items;
    }
}
