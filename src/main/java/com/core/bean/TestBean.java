/*
 * Holds one line of text for a list row, built directly in code or restored from a Parcel that
 * stores only that string. It does not extend BaseBean, so it carries none of the common response
 * fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 列表里的占位行（例如"暂无记录"），不是接口返回的数据。
 */
public class TestBean implements Parcelable {

    public String text;

    /**
     * Public constructor that creates a row from the given text; the code accepts a null text, and
     * writeString keeps it null.
     */
    public TestBean(String text) {
        this.text = text;
    }

    protected TestBean(Parcel in) {
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestBean> CREATOR = new Creator<TestBean>() {
        @Override
        public TestBean createFromParcel(Parcel in) {
            return new TestBean(in);
        }

        @Override
        public TestBean[] newArray(int size) {
            return new TestBean[size];
        }
    };
}
