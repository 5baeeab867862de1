/*
 * Wraps the captcha request result as a single string inside the common response bean, and writes
 * it to a Parcel after the BaseBean fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 验证码的返回结果
 */
public class CaptchaResultBean extends BaseBean implements Parcelable {
    public String data;
    protected CaptchaResultBean(Parcel in) {
        // Reads the BaseBean fields through super before data, the same order that writeToParcel
        // uses.
        super(in);
        data = in.readString();
    }

    public static final Creator<CaptchaResultBean> CREATOR = new Creator<CaptchaResultBean>() {
        @Override
        public CaptchaResultBean createFromParcel(Parcel in) {
            return new CaptchaResultBean(in);
        }

        @Override
        public CaptchaResultBean[] newArray(int size) {
            return new CaptchaResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

}
