/*
 * Parcelable chat message whose public fields double as the JSON keys the chat manager reads and
 * writes with Gson. The text, image and notice factories fix type at 0, 1 and 2 and stamp each
 * message with a fresh hyphen-free random UUID. equals and hashCode decide which echoed message
 * settles a pending send, and toReceivedMessageResponse builds the acknowledgement copy.
 * writeToParcel and the Parcel constructor read and write the same twelve fields in the same
 * order. Integer constants at the end list the notice and show type codes.
 */
package com.chat.sdk.impl.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.ChatContentBean;

public class MyMessageResult implements Parcelable {

    /**
     * Creator Android uses to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<MyMessageResult> CREATOR = new Creator<MyMessageResult>() {
        @Override
        public MyMessageResult createFromParcel(Parcel in) {
            return new MyMessageResult(in);
        }

        @Override
        public MyMessageResult[] newArray(int size) {
            return new MyMessageResult[size];
        }
    };

    public ChatContentBean content;
    public String orderid;
    public String UUID;
    public String receiverid;
    public String senderid;
    public String mastername;
    public String typename;
    public int messageType;
    public int noticetype;
    /**
     * Set to 0 by the text and image factories and 1 by the notice factory and
     * toReceivedMessageResponse.
     */
    public int
            read;

    public int type;
    public int showtype;

    /**
     * Private, so new messages come from the factories, which always supply a UUID, or from the
     * Parcel constructor.
     */
    private MyMessageResult(String orderid, int type, String senderid,
                            String receiverid,
                            String typename,
                            String mastername,
                            ChatContentBean content,
                            String UUID,
                            int read,
                            int messageType,
                            int noticetype,int showtype) {
        this.orderid = orderid;
        this.type = type;
        this.senderid = senderid;
        this.receiverid = receiverid;
        this.typename = typename;
        this.mastername = mastername;
        this.content = content;
        this.UUID = UUID;
        this.read = read;
        this.messageType = messageType;
        this.noticetype = noticetype;
        this.showtype=showtype;
    }

    private static String createUUID() {
        // randomUUID gives 36 characters with four hyphens; removing them leaves 32 hex
        // characters.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static MyMessageResult newImageMessage(String orderid,
                                                  String senderid,
                                                  String receiverid,
                                                  String typename,
                                                  String mastername,
                                                  ChatContentBean content) {
        // Image: type 1, read 0, messageType 0, noticetype NOTICE_TYPE_DEFAULT, showtype
        // SHOW_TYPE_ALL.
        return newMessage(orderid,
                1,
                senderid,
                receiverid,
                typename, mastername,
                content,
                0,
                0, 0,0);
    }

    private static MyMessageResult newMessage(String orderid,
                                              int type,
                                              String senderid,
                                              String receiverid,
                                              String typename,
                                              String mastername,
                                              ChatContentBean content,
                                              int read,
                                              int messageType, int noticetype,int showtype) {
        String UUID = createUUID();
        MyMessageResult result = new MyMessageResult(orderid,
                type,
                senderid,
                receiverid,
                typename,
                mastername,
                content,
                UUID,
                read,
                messageType, noticetype,showtype);
        return result;
    }

    public static MyMessageResult newNoticeMessage(String orderid,
                                                   String senderid,
                                                   String receiverid,
                                                   String typename,
                                                   String mastername,
                                                   ChatContentBean content,int noticetype,int showtype) {
        // Notice: type 2, created already read (1), with noticetype and showtype taken from the
        // caller.
        return newMessage(orderid,
                2,
                senderid,
                receiverid,
                typename, mastername,
                content,
                1,
                0,noticetype,showtype);
    }

    public static MyMessageResult newTextMessage(String orderid,
                                                 String senderid,
                                                 String receiverid,
                                                 String typename,
                                                 String mastername,
                                                 ChatContentBean content) {
        // Text: type 0 with every flag 0, matching the image factory apart from type.
        return newMessage(orderid,
                0,
                senderid,
                receiverid,
                typename, mastername,
                content,
                0,
                0,0,0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyMessageResult)) {
            return false;
        }

        MyMessageResult that = (MyMessageResult) o;

        // Primitive fields are compared before the null-safe string checks; content and noticetype
        // are never compared, so messages differing only there are equal.
        if (type != that.type) {
            return false;
        }
        if (read != that.read) {
            return false;
        }
        if (messageType != that.messageType) {
            return false;
        }
        if (showtype != that.showtype) {
            return false;
        }

        if (orderid != null ? !orderid.equals(that.orderid) :
                that.orderid != null) {
            return false;
        }
        if (senderid != null ? !senderid.equals(that.senderid) :
                that.senderid != null) {
            return false;
        }
        if (receiverid != null ? !receiverid.equals(that.receiverid) :
                that.receiverid != null) {
            return false;
        }
        if (typename != null ? !typename.equals(that.typename) :
                that.typename != null) {
            return false;
        }
        if (mastername != null ? !mastername.equals(that.mastername) :
                that.mastername != null) {
            return false;
        }
        return UUID != null ? UUID.equals(that.UUID) : that.UUID == null;

    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal messages always hash alike and HashMap
        // lookups stay consistent.
        int result = orderid != null ? orderid.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (senderid != null ? senderid.hashCode() : 0);
        result = 31 * result + (receiverid != null ? receiverid.hashCode() : 0);
        result = 31 * result + (typename != null ? typename.hashCode() : 0);
        result = 31 * result + (mastername != null ? mastername.hashCode() : 0);
        result = 31 * result + (UUID != null ? UUID.hashCode() : 0);
        result = 31 * result + read;
        result = 31 * result + messageType;
        result = 31 * result + showtype;
        return result;
    }

    /**
     * Ignores this and copies the argument, keeping its UUID and sharing its content object but
     * setting read and messageType to 1; e.g. an original with 0 and 0 yields a copy that is no
     * longer equal to it.
     */
    public MyMessageResult toReceivedMessageResponse(MyMessageResult message) {
        return new MyMessageResult(message.orderid, message.type, message
                .senderid, message.receiverid,
                message.typename,
                message.mastername, message.content, message.UUID, 1, 1, message.noticetype,message.showtype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below exactly, or values are read
        // into the wrong fields.
        dest.writeString(this.orderid);
        dest.writeInt(this.type);
        dest.writeString(this.senderid);
        dest.writeString(this.receiverid);
        dest.writeString(this.typename);
        dest.writeString(this.mastername);
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.UUID);
        dest.writeInt(this.read);
        dest.writeInt(this.messageType);
        dest.writeInt(this.noticetype);
        dest.writeInt(this.showtype);
    }

    protected MyMessageResult(Parcel in) {
        this.orderid = in.readString();
        this.type = in.readInt();
        this.senderid = in.readString();
        this.receiverid = in.readString();
        this.typename = in.readString();
        this.mastername = in.readString();
        // Loaded with ChatContentBean's class loader; a null content written by writeParcelable
        // reads back as null.
        this.content = in.readParcelable(ChatContentBean.class.getClassLoader
                ());
        this.UUID = in.readString();
        this.read = in.readInt();
        this.messageType = in.readInt();
        this.noticetype = in.readInt();
        this.showtype = in.readInt();
    }

    /**
     * Codes for noticetype; code 4 is declared after the show types.
     */
    public static final int NOTICE_TYPE_DEFAULT =0;
    public static final int NOTICE_TYPE_FORTUNETELLER_SUBMIT_END_ORDER =1 ;
    public static final int NOTICE_TYPE_USER_CONFIRM_END_ORDER =2 ;
    public static final int NOTICE_TYPE_USER_EVALUATE_ORDER =3 ;

    /**
     * Codes for showtype.
     */
    public static final int SHOW_TYPE_ALL=0;
    public static final int SHOW_TYPE_USER=1;
    public static final int SHOW_TYPE_FORTUNETELLER=2;
    public static final int SHOW_TYPE_ALL_INVISIBLE=3;

    public static final int NOTICE_TYPE_FORTUNETELLER_REPLY_ORDER=4;
}
