/*
 * Parcelable form of the question-set detail reply. After the BaseBean part, written through
 * super, comes one nested DataBean with title, content, image and scope. The write and read sides
 * must keep the same sequence, since values are matched only by their position in the Parcel.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测题集详情（GET /quickly/quicklyTypeInfo）。
 */
public class QTTypeDetailBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected QTTypeDetailBean(Parcel in) {
        super(in);
        // Read after super(in) to mirror writeToParcel; DataBean's class loader resolves the class
        // name stored by writeParcelable, and a null data stays null.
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

    public static final Creator<QTTypeDetailBean> CREATOR = new Creator<QTTypeDetailBean>() {
        @Override
        public QTTypeDetailBean createFromParcel(Parcel in) {
            return new QTTypeDetailBean(in);
        }

        @Override
        public QTTypeDetailBean[] newArray(int size) {
            return new QTTypeDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String title;
        public String content;
        public String image;
        public String scope;

        /**
         * The order title, content, image, scope is the same one writeToParcel uses, so a new
         * field must be added at the same spot on both sides.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            image = in.readString();
            scope = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(image);
            dest.writeString(scope);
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
