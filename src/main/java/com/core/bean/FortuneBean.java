/*
 * Wraps a single fortune record in data and makes both the wrapper and the record Parcelable. The
 * wrapper writes the base fields and then the record via writeParcelable. The record writes eight
 * strings and two ints in a fixed sequence, and its Parcel constructor reads them back in that
 * same sequence.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Describe: 我的运程
 */

public class FortuneBean extends BaseBean implements Parcelable {

    /**
     * Field order matters for parceling: luckyNum sits between time and good, and todayFortune
     * comes last, so any new field must go in the same place in both writeToParcel and the
     * constructor.
     */
    public static class DataBean implements Parcelable {

        public String wealth;
        public String fortune;
        public String business;
        public String luckyColor;
        public String position;
        public String feeling;
        public String time;
        public int luckyNum;
        public String good;
        public int todayFortune;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.wealth);
            dest.writeString(this.fortune);
            dest.writeString(this.business);
            dest.writeString(this.luckyColor);
            dest.writeString(this.position);
            dest.writeString(this.feeling);
            dest.writeString(this.time);
            dest.writeInt(this.luckyNum);
            dest.writeString(this.good);
            dest.writeInt(this.todayFortune);
        }

        /**
         * Reads exactly the sequence that writeToParcel emits; reading an int where a string was
         * written would shift every later field.
         */
        protected DataBean(Parcel in) {
            this.wealth = in.readString();
            this.fortune = in.readString();
            this.business = in.readString();
            this.luckyColor = in.readString();
            this.position = in.readString();
            this.feeling = in.readString();
            this.time = in.readString();
            this.luckyNum = in.readInt();
            this.good = in.readString();
            this.todayFortune = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public DataBean data;

    protected FortuneBean(Parcel in) {
        super(in);
        // Passing DataBean's class loader lets readParcelable find the nested class; a data value
        // that was written as null comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FortuneBean> CREATOR = new Creator<FortuneBean>() {
        @Override
        public FortuneBean createFromParcel(Parcel source) {
            return new FortuneBean(source);
        }

        @Override
        public FortuneBean[] newArray(int size) {
            return new FortuneBean[size];
        }
    };
}
