/*
 * Holds one chat message's avatar, nickname, message text, timestamp and image width and height,
 * and carries it through two channels: Gson JSON and Android Parcel. The class annotation sends
 * Gson through the nested serializer, so a ChatContentBean inside another bean is written as one
 * JSON string holding the Base64 of the bean's own JSON. On reading, the serializer accepts either
 * that string or a plain JSON object. The static encode and decode helpers do the Base64 step. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Makes Gson use ChatContentSerializer for every ChatContentBean value instead of reflecting over
 * the public fields.
 */
@JsonAdapter(ChatContentBean.ChatContentSerializer.class)
public class ChatContentBean implements Parcelable {
    public static final int MESSAGE_TYPE_TEXT = 0;// 聊天内容类型
    public static final int MESSAGE_TYPE_IMAGE = 1;//图片
    public static final int MESSAGE_TYPE_SYSTEM = 2;

    public String headImage;
    public String nickName;
    public String message;
    public long time; //时间戳

    public int picW;  //图片宽度
    public int picH;  //图片高度

    /**
     * Stamps the message with the current wall-clock milliseconds; the caller supplies the image
     * size, which newTextChatContent leaves at 0 by 0.
     */
    public static ChatContentBean newImageChatContent(String headImage, String nickName, String message, int picW, int picH) {
        return new ChatContentBean(headImage, nickName, message, System.currentTimeMillis(), picW, picH);
    }

    public static ChatContentBean newTextChatContent(String headImage, String nickName, String message) {
        return new ChatContentBean(headImage, nickName, message, System.currentTimeMillis(), 0, 0);
    }

    // 内容以 Base64 编码的 JSON 字符串形式传输
    public static class ChatContentSerializer implements JsonSerializer<ChatContentBean>, JsonDeserializer<ChatContentBean> {

        /**
         * Accepts three shapes: a JSON object is read directly, a JSON string is Base64-decoded
         * and parsed, and null or an array yields null.
         */
        @Override
        public ChatContentBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext contex) throws JsonParseException {
            JsonObject jsonObject = null;
            if (json.isJsonObject()) {
                jsonObject = json.getAsJsonObject();
            } else if (json.isJsonNull() || json.isJsonArray()) {
                //do nothing
            } else if (json.isJsonPrimitive()) {
                Log.i("@@", "@@@@@@:isJsonPrimitive");
                // getAsString also returns the text of a number or boolean primitive, which then
                // goes through Base64 decoding like any string.
                String base64String = json.getAsString();
                base64String = decode(base64String);
                Log.i("@@", "@@@@@@:" + base64String);
                JsonParser jsonParser = new JsonParser();
                // Neither bad Base64 padding nor malformed JSON is caught here, so those
                // exceptions reach Gson's caller.
                JsonElement element = jsonParser.parse(base64String);
                // Only a decoded object is used; text that parses to a primitive or an array
                // leaves jsonObject null and the method returns null.
                if (element != null && element.isJsonObject()) {
                    jsonObject = element.getAsJsonObject();
                    Log.i("@@", "@@@@@@:" + jsonObject.toString());
                }
            }

            if (jsonObject != null) {
                JsonElement elementValue = null;
                // Each lookup reuses elementValue, and a missing key or a JSON null gives a null
                // string.
                String nickName = (elementValue = jsonObject.get("nickName")) == null || elementValue.isJsonNull() ? null : elementValue.getAsString();
                String headImage = (elementValue = jsonObject.get("headImage")) == null || elementValue.isJsonNull() ? null : elementValue.getAsString();
                // Numeric fields fall back to 0 only when the key is absent; a present value goes
                // through getAsLong or getAsInt.
                long time = (elementValue = jsonObject.get("time")) == null ? 0 : elementValue.getAsLong();
                String message = (elementValue = jsonObject.get("message")) == null || elementValue.isJsonNull() ? null : elementValue.getAsString();
                int picW = (elementValue = jsonObject.get("picW")) == null ? 0 : elementValue.getAsInt();
                int picH = (elementValue = jsonObject.get("picH")) == null ? 0 : elementValue.getAsInt();
                // The constructor takes headImage before nickName, the reverse of the lookup order
                // above.
                return new ChatContentBean(headImage, nickName, message, time, picW, picH);
            }
            return null;
        }

        @Override
        public JsonElement serialize(ChatContentBean src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes exactly the six keys deserialize reads, so a key renamed here must be renamed
            // there too.
            JsonObject object = new JsonObject();
            object.addProperty("nickName", src.nickName);
            object.addProperty("headImage", src.headImage);
            object.addProperty("time", src.time);
            object.addProperty("message", src.message);
            object.addProperty("picW", src.picW);
            object.addProperty("picH", src.picH);
            // The JSON text is Base64-wrapped and returned as a JSON string, so the field appears
            // on the wire as a quoted string, not a nested object.
            String contentString = object.toString();
            contentString = encode(contentString);
            return new JsonPrimitive(contentString);
        }
    }

    /**
     * Returns "" for null or empty input, otherwise Base64 of the string's bytes in the platform
     * default charset; Base64.DEFAULT wraps long output with line breaks.
     */
    public static String encode(String contentString) {
        if (TextUtils.isEmpty(contentString)) return "";
        contentString = Base64.encodeToString(contentString.getBytes(), Base64.DEFAULT);
        return contentString;
    }

    /**
     * Mirror of encode: empty or null gives "", otherwise the Base64 text is decoded and its bytes
     * turned back into a String with the default charset.
     */
    public static String decode(String contentString) {
        if (TextUtils.isEmpty(contentString)) return "";
        contentString = new String(Base64.decode(contentString.getBytes(), Base64.DEFAULT));
        return contentString;
    }

    public ChatContentBean(String headImage, String nickName, String message, long time, int picW, int picH) {
        this.headImage = headImage;
        this.nickName = nickName;
        this.message = message;
        this.time = time;
        this.picW = picW;
        this.picH = picH;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatContentBean)) return false;

        ChatContentBean that = (ChatContentBean) o;

        if (time != that.time) return false;
        if (picW != that.picW) return false;
        if (picH != that.picH) return false;
        if (headImage != null ? !headImage.equals(that.headImage) : that.headImage != null)
            return false;
        if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null)
            return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the same six fields equals checks; for example,
        // all strings null, time 0, picW 2 and picH 3 give 0, 0, 0, 0, then 2, then 31*2+3 = 65.
        int result = headImage != null ? headImage.hashCode() : 0;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by xoring its high half onto its low half.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + picW;
        result = 31 * result + picH;
        return result;
    }

    @Override
    public String toString() {
        return "ChatContentBean{" +
                "headImage='" + headImage + '\'' +
                ", nickName='" + nickName + '\'' +
                ", message='" + message + '\'' +
                ", time=" + time +
                ", picW=" + picW +
                ", picH=" + picH +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    protected ChatContentBean(Parcel in) {
        headImage = in.readString();
        nickName = in.readString();
        message = in.readString();
        time = in.readLong();
        picW = in.readInt();
        picH = in.readInt();
    }

    /**
     * Parcel looks up this field by the name CREATOR to rebuild beans, including when
     * ChatContentBean is nested in other beans through readParcelable.
     */
    public static final Creator<ChatContentBean> CREATOR = new Creator<ChatContentBean>() {
        @Override
        public ChatContentBean createFromParcel(Parcel in) {
            return new ChatContentBean(in);
        }

        @Override
        public ChatContentBean[] newArray(int size) {
            return new ChatContentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headImage);
        dest.writeString(nickName);
        dest.writeString(message);
        dest.writeLong(time);
        dest.writeInt(picW);
        dest.writeInt(picH);
    }
}
