/*
 * Holds a captcha response: BaseBean's common fields plus a DataBean with a session id and the
 * captcha text, both kept as strings. Parceling writes the wrapper's common fields and then the
 * nested DataBean, and reads them back in the same order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测试用的发送验证码（GET /app/testSendCaptcha）：返回会话 id 和验证码本身。
 */
public class TestCaptchaResultBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected TestCaptchaResultBean(Parcel in) {
        super(in);
        // Loads DataBean through its own class loader. If writeToParcel wrote a null data, this
        // reads null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestCaptchaResultBean> CREATOR = new Creator<TestCaptchaResultBean>() {
        @Override
        public TestCaptchaResultBean createFromParcel(Parcel in) {
            return new TestCaptchaResultBean(in);
        }

        @Override
        public TestCaptchaResultBean[] newArray(int size) {
            return new TestCaptchaResultBean[size];
        }
    };

    /**
     * Keeps the two values paired as the server returned them.
     */
    public static class DataBean implements Parcelable {

        public String sessionUUID;
        public String captcha;

        protected DataBean(Parcel in) {
            sessionUUID = in.readString();
            // captcha follows sessionUUID on both sides. The two strings must keep that order, or
            // their values would swap.
            captcha = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sessionUUID);
            dest.writeString(captcha);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
