/*
 * Carries one quick-test question's detail reply across Parcels. The BaseBean part goes first
 * through super, then a single nested DataBean with id, typeid, title, content and image. The
 * constructor and writeToParcel of each class must list values in the same order, because a Parcel
 * stores them by position.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测单题详情（GET /quickly/sysQuicklyQuestionInfo）。
 */
public class QTQuestionDetailBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected QTQuestionDetailBean(Parcel in) {
        super(in);
        // writeParcelable stores the class name before the content, so this read needs a class
        // loader that can see DataBean; a null data round-trips as null.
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

    public static final Creator<QTQuestionDetailBean> CREATOR = new Creator<QTQuestionDetailBean>() {
        @Override
        public QTQuestionDetailBean createFromParcel(Parcel in) {
            return new QTQuestionDetailBean(in);
        }

        @Override
        public QTQuestionDetailBean[] newArray(int size) {
            return new QTQuestionDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;
        public String typeid;
        public String title;
        public String content;
        public String image;

        protected DataBean(Parcel in) {
            // The order id, typeid, title, content, image matches writeToParcel; null strings come
            // back as null rather than empty.
            id = in.readString();
            typeid = in.readString();
            title = in.readString();
            content = in.readString();
            image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(typeid);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(image);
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
