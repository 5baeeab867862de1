/*
 * Carries the quick-test question list reply through Parcels: the BaseBean part is written via
 * super, then the whole list of DataBean rows as a typed list. Each row holds ids, title, content,
 * cover and three counters kept as strings. Reading reverses the writes in the same order, with
 * DataBean.CREATOR rebuilding every row.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 快测单题列表（GET /quickly/sysQuicklyQuestionList）。
 */
public class QTQuestionListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected QTQuestionListBean(Parcel in) {
        super(in);
        // createTypedArrayList pairs with writeTypedList: a null list comes back null and an empty
        // list comes back empty, so data still needs a null check after reading.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QTQuestionListBean> CREATOR = new Creator<QTQuestionListBean>() {
        @Override
        public QTQuestionListBean createFromParcel(Parcel in) {
            return new QTQuestionListBean(in);
        }

        @Override
        public QTQuestionListBean[] newArray(int size) {
            return new QTQuestionListBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String id;
        public String typeid;
        public String title;
        public String content;
        public String coverurl;
        public String customnum; // 求测人数
        public String realnum; // 实测人数
        /**
         * Kept as text like the two counts above, so any arithmetic needs parsing first, and
         * Double.parseDouble throws on a null or empty value.
         */
        public String percent; // 好评率，如 0.95

        /**
         * Eight strings are read in writeToParcel's order; the three numeric-looking fields travel
         * as strings too.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            typeid = in.readString();
            title = in.readString();
            content = in.readString();
            coverurl = in.readString();
            customnum = in.readString();
            realnum = in.readString();
            percent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(typeid);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(coverurl);
            dest.writeString(customnum);
            dest.writeString(realnum);
            dest.writeString(percent);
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
