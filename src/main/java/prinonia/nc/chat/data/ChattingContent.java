/*
 * A Parcelable list entry for one chat message: its id, TYPE_TEXT or TYPE_IMAGE, the
 * ChatContentBean payload, a send status and a sequence. Fields are written to and read from a
 * Parcel in a fixed order.
 */
package prinonia.nc.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.ChatContentBean;

public class ChattingContent implements Parcelable {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    /**
     * Same value as Activity.RESULT_OK; ChattingFragment compares image result codes against it.
     */
    public static final int RESULT_OK = -1;
    public static final String NOTICE_TEXT="用户已确认，订单完成！服务费用将于1小时内存入您的平台账号中";


    public String messageId;// 信息id
    public int type;        // 信息类型
    public ChatContentBean content;
    public int status;      //发送状态
    public int sequence;

    public ChattingContent(String messageId, int type, ChatContentBean content, int status, int sequence) {
        this.messageId = messageId;
        this.type = type;
        this.content = content;
        this.status = status;
        this.sequence = sequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a parcel carries no
     * field names; reordering either side corrupts every later field.
     */
    protected ChattingContent(Parcel in) {
        messageId = in.readString();
        type = in.readInt();
        // ChatContentBean's class loader is needed to rebuild the nested Parcelable.
        content = in.readParcelable(ChatContentBean.class.getClassLoader());
        status = in.readInt();
        sequence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeInt(type);
        dest.writeParcelable(content, flags);
        dest.writeInt(status);
        dest.writeInt(sequence);
    }

    public static final Parcelable.Creator<ChattingContent> CREATOR = new ChattingContentCreator();
}
