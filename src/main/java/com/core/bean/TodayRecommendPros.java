/*
 * Holds the like summary for a recommendation: a DataBean with the like count and a list of avatar
 * addresses. The wrapper parcels BaseBean's fields and then the DataBean, which writes the count
 * before the string list.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 今日推荐的点赞（GET /recommendDay/info）：人数和点赞人的头像。
 */
public class TodayRecommendPros extends BaseBean implements Parcelable {

    public DataBean data;

    protected TodayRecommendPros(Parcel in) {
        super(in);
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

    public static final Creator<TodayRecommendPros> CREATOR = new Creator<TodayRecommendPros>() {
        @Override
        public TodayRecommendPros createFromParcel(Parcel in) {
            return new TodayRecommendPros(in);
        }

        @Override
        public TodayRecommendPros[] newArray(int size) {
            return new TodayRecommendPros[size];
        }
    };

    /**
     * Both fields may be null after unparceling if they were null when written.
     */
    public static class DataBean implements Parcelable {

        /**
         * The count is kept as a string exactly as received, so callers must parse it before doing
         * arithmetic.
         */
        public String count;
        public List<String> list; // 头像地址

        protected DataBean(Parcel in) {
            count = in.readString();
            // createStringArrayList pairs with writeStringList in writeToParcel. A null list
            // round-trips as null.
            list = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(count);
            dest.writeStringList(list);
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
