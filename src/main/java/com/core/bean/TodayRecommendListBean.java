/*
 * Holds the day's recommendation list. Each DataBean has a title, a subtitle, a cover address, two
 * ids kept as strings and a sort value. The wrapper parcels BaseBean's fields first and then the
 * list; each item writes five strings and then the int sort, and reads them back in that order.
 * compareTo orders items by sort only.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 今日推荐（GET /recommendDay/list），按 sort 排序。
 */
public class TodayRecommendListBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected TodayRecommendListBean(Parcel in) {
        super(in);
        // createTypedArrayList restores each entry through DataBean.CREATOR and returns null if
        // the list was written as null.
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

    public static final Creator<TodayRecommendListBean> CREATOR = new Creator<TodayRecommendListBean>() {
        @Override
        public TodayRecommendListBean createFromParcel(Parcel in) {
            return new TodayRecommendListBean(in);
        }

        @Override
        public TodayRecommendListBean[] newArray(int size) {
            return new TodayRecommendListBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String title;
        public String subtitle;
        public String coverurl;
        public String typeid;
        public String questionsysid;
        public int sort;

        protected DataBean(Parcel in) {
            title = in.readString();
            subtitle = in.readString();
            coverurl = in.readString();
            typeid = in.readString();
            questionsysid = in.readString();
            // Read after the five strings because writeToParcel writes sort last. The int must not
            // move ahead of them.
            sort = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(coverurl);
            dest.writeString(typeid);
            dest.writeString(questionsysid);
            dest.writeInt(sort);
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

        /**
         * Lists are shown in ascending order of sort.
         */
        @Override
        public int compareTo(@NonNull DataBean o) {
            // Orders items ascending by sort; for example, sort values 1, 4, 2 end up as 1, 2, 4
            // once sorted. Equal sort values compare as 0, and Integer.compare avoids subtraction
            // overflow.
            return Integer.compare(this.sort, o.sort);
        }
    }
}
