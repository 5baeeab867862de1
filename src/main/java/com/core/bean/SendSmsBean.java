/*
 * Parcelable reply for the forgot-password SMS request: the BaseBean part through super, then a
 * single string in data.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 找回密码发送短信（POST /user/forgetPwdSendSms）：data 是会话 id（sessionUUID），
 * 与 CaptchaResultBean 同一形状。
 */
public class SendSmsBean extends BaseBean implements Parcelable {

    public String data;

    protected SendSmsBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the superclass part first; a null
        // value comes back null.
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendSmsBean> CREATOR = new Creator<SendSmsBean>() {
        @Override
        public SendSmsBean createFromParcel(Parcel in) {
            return new SendSmsBean(in);
        }

        @Override
        public SendSmsBean[] newArray(int size) {
            return new SendSmsBean[size];
        }
    };
}
