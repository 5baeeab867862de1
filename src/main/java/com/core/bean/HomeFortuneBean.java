/*
 * Carries the home almanac and daily-fortune card: the common reply fields, then a nested DataBean
 * of five display strings, parcelled base fields first.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页黄历与今日运势卡片（GET /fortune/getAppFortune）。
 */
public class HomeFortuneBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected HomeFortuneBean(Parcel in) {
        super(in);
        // The class loader lets readParcelable find DataBean's CREATOR from the class name
        // writeParcelable stored; a null data written here reads back as null.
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

    public static final Creator<HomeFortuneBean> CREATOR = new Creator<HomeFortuneBean>() {
        @Override
        public HomeFortuneBean createFromParcel(Parcel in) {
            return new HomeFortuneBean(in);
        }

        @Override
        public HomeFortuneBean[] newArray(int size) {
            return new HomeFortuneBean[size];
        }
    };

    /**
     * All five values are kept as the strings received, with no parsing in this class; the parcel
     * order is gongli, nongli, todayFortune, yi, ji in both directions.
     */
    public static class DataBean implements Parcelable {

        public String gongli; // 公历，如 2024年5月1日 星期三
        public String nongli; // 农历
        public String todayFortune; // 今日运势分数，如 85%
        public String yi; // 宜
        public String ji; // 忌

        /**
         * Adding a field means adding it at the same position here and in writeToParcel; otherwise
         * every later string lands in the wrong field.
         */
        protected DataBean(Parcel in) {
            gongli = in.readString();
            nongli = in.readString();
            todayFortune = in.readString();
            yi = in.readString();
            ji = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gongli);
            dest.writeString(nongli);
            dest.writeString(todayFortune);
            dest.writeString(yi);
            dest.writeString(ji);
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
