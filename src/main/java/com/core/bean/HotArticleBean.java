/*
 * Carries a list of hot articles after the common fields. Each entry holds a title, category name,
 * image and creation time, and can tell whether it was created on the device's current day.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.util.List;

/**
 * 热门文章（GET /hotArticle/list）。
 */
public class HotArticleBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected HotArticleBean(Parcel in) {
        super(in);
        // Entries are rebuilt with DataBean.CREATOR from the count writeTypedList stored; a null
        // list reads back as null.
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

    public static final Creator<HotArticleBean> CREATOR = new Creator<HotArticleBean>() {
        @Override
        public HotArticleBean createFromParcel(Parcel in) {
            return new HotArticleBean(in);
        }

        @Override
        public HotArticleBean[] newArray(int size) {
            return new HotArticleBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String title;
        public String name; // 分类名
        public String image;
        public String createtime; // yyyy-MM-dd HH:mm:ss

        /**
         * Four strings read in the order writeToParcel writes them; isNew uses createtime but
         * stores nothing, so it does not affect the parcel.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            name = in.readString();
            image = in.readString();
            createtime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(createtime);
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
         * 当天发布的文章显示"新"标记。
         */
        public boolean isNew() {
            // A null value, or one shorter than ten characters, cannot hold a full yyyy-MM-dd
            // prefix, so it is never new; e.g. a nine-character string returns false before any
            // formatting.
            if (createtime == null || createtime.length() < 10) {
                return false;
            }
            // A fresh formatter per call uses the device's default time zone and avoids sharing a
            // SimpleDateFormat, which is not thread-safe. The test is a prefix match, so a
            // createtime whose first ten characters equal today's yyyy-MM-dd string is new and one
            // from the day before is not.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            return createtime.startsWith(today);
        }
    }
}
