/*
 * Models a daily fortune reply made of personal details, labels, an almanac entry, lists of
 * suitable things, hourly fortunes and per-aspect fortunes. The outer bean and DataBean are plain
 * objects. Each nested type implements Parcelable, with a constructor that reads fields in the
 * exact order its writeToParcel writes them. getLabel joins up to four optional text fields into
 * an array, and HourFortune orders itself by its sort field so that lists of it can be sorted.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

/**
 * <p>Describe: 今日运势
 */

public class FortuneBean_v_1_6 extends BaseBean {

    public DataBean data;

    /**
     * Every scalar here is a String, including todayFortune and luckyNum; nested values may be
     * null, and getLabel holds the only logic.
     */
    public static class DataBean {

        public String name;
        public String headImage;
        public String birthday;
        public String todayFortune;
        public String xz;
        public String zodiac;
        public String bmys;
        public String mg;
        public String luckyColor;
        public String luckyNum;
        public String position;
        public String good;
        public String compare;
        public String content;
        public TodayAlmanac huangli;
        /**
         * jrss, qtsw and common are plain lists that are not parceled at this level; only their
         * elements are Parcelable.
         */
        public List<TodaySuitThing> jrss;
        public List<HourFortune> qtsw;
        public List<FiveAspectFortune> common;
        public FiveAspectFortune zc;
        public FiveAspectFortune zj;


        /**
         * Collects bmys, mg, zodiac and xz in that order, skips null or empty ones, and puts a
         * comma after each one kept. It then drops the final comma and splits on commas. For
         * example, bmys "A" and zodiac "B" give "A,B," then "A,B" then ["A", "B"]. A value that
         * itself contains a comma becomes several elements. When all four are empty it returns
         * null, not an empty array.
         */
        public String[] getLabel() {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bmys)) {
                builder.append(bmys).append(",");
            }
            if (!TextUtils.isEmpty(mg)) {
                builder.append(mg).append(",");
            }
            if (!TextUtils.isEmpty(zodiac)) {
                builder.append(zodiac).append(",");
            }
            if (!TextUtils.isEmpty(xz)) {
                builder.append(xz).append(",");
            }
            // A nonzero length means at least one value was appended, so there is always a
            // trailing comma to delete.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString().split(",");
            }
            return null;
        }


        /**
         * The parcel layout is yi, nongli, ganzhi, gongli, ji, which differs from the order the
         * fields are declared in. The constructor and writeToParcel both follow that layout, so
         * they must be kept in step.
         */
        public static class TodayAlmanac implements Parcelable {

            public String gongli;
            public String nongli;
            public String ganzhi;
            public String yi;
            public String ji;

            protected TodayAlmanac(Parcel in) {
                yi = in.readString();
                nongli = in.readString();
                ganzhi = in.readString();
                gongli = in.readString();
                ji = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(yi);
                dest.writeString(nongli);
                dest.writeString(ganzhi);
                dest.writeString(gongli);
                dest.writeString(ji);
            }

            public static final Creator<TodayAlmanac> CREATOR = new Creator<TodayAlmanac>() {
                @Override
                public TodayAlmanac createFromParcel(Parcel in) {
                    return new TodayAlmanac(in);
                }

                @Override
                public TodayAlmanac[] newArray(int size) {
                    return new TodayAlmanac[size];
                }
            };
        }

        /**
         * Parcels its four strings in declaration order: id, title, content, createtime.
         */
        public static class TodaySuitThing implements Parcelable {
            public String id;
            public String title;
            public String content;
            public String createtime;

            protected TodaySuitThing(Parcel in) {
                id = in.readString();
                title = in.readString();
                content = in.readString();
                createtime = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TodaySuitThing> CREATOR = new Creator<TodaySuitThing>() {
                @Override
                public TodaySuitThing createFromParcel(Parcel in) {
                    return new TodaySuitThing(in);
                }

                @Override
                public TodaySuitThing[] newArray(int size) {
                    return new TodaySuitThing[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(createtime);
            }
        }

        /**
         * The parcel layout is four strings followed by the int sort.
         */
        public static class HourFortune implements Parcelable, Comparable<HourFortune> {
            public String score;
            public String sw;
            public String hour;
            public String dz;
            public int sort;

            protected HourFortune(Parcel in) {
                score = in.readString();
                sw = in.readString();
                hour = in.readString();
                dz = in.readString();
                sort = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<HourFortune> CREATOR = new Creator<HourFortune>() {
                @Override
                public HourFortune createFromParcel(Parcel in) {
                    return new HourFortune(in);
                }

                @Override
                public HourFortune[] newArray(int size) {
                    return new HourFortune[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(score);
                dest.writeString(sw);
                dest.writeString(hour);
                dest.writeString(dz);
                dest.writeInt(sort);
            }

            /**
             * Orders by sort in ascending order: sort 3 against 7 gives -4, so in a natural-order
             * sort the 3 comes first, and equal sort values compare as 0.
             */
            @Override
            public int compareTo(@NonNull HourFortune o) {
                return this.sort - o.sort;
            }
        }

        /**
         * Used both for the elements of common and for the single zc and zj values; parcels score,
         * type and content in that order.
         */
        public static class FiveAspectFortune implements Parcelable {
            public String score;
            public String type;
            public String content;

            protected FiveAspectFortune(Parcel in) {
                score = in.readString();
                type = in.readString();
                content = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FiveAspectFortune> CREATOR = new Creator<FiveAspectFortune>() {
                @Override
                public FiveAspectFortune createFromParcel(Parcel in) {
                    return new FiveAspectFortune(in);
                }

                @Override
                public FiveAspectFortune[] newArray(int size) {
                    return new FiveAspectFortune[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(score);
                dest.writeString(type);
                dest.writeString(content);
            }
        }
    }
}
