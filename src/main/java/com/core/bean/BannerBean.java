/*
 * Carries a list of banner entries with images, link targets and a nested parameter bean, wrapped
 * in the common response bean and moved across a Parcel. Entries order themselves by sort through
 * Comparable. Each level writes its fields in one fixed order that its Parcel constructor reads
 * back, starting with the BaseBean fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class BannerBean extends BaseBean implements Parcelable {
    public List<DataBean> data;

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String id;
        public String name;
        /**
         * The field is named postion and is written under that name.
         */
        public String postion;
        public String image;
        public String url;
        public String flag;
        public String targetid;
        public String target;
        /**
         * A nested Parcelable that is written inside each entry.
         */
        public SystemNoticeParamBean param;
        public String createtime;
        public int sort;
        public int status;
        public String title;
        public String device;
        public String bagid;
        public String bagcode;


        /**
         * The read order differs from the declaration order but matches writeToParcel, with param
         * second to last and name last; both sides must change together.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            image = in.readString();
            url = in.readString();
            sort = in.readInt();
            createtime = in.readString();
            status = in.readInt();
            title = in.readString();
            device = in.readString();
            bagid = in.readString();
            bagcode = in.readString();
            postion = in.readString();
            flag = in.readString();
            targetid = in.readString();
            target = in.readString();
            // SystemNoticeParamBean's class loader resolves the nested type, and a null param
            // comes back as null.
            param = in.readParcelable(SystemNoticeParamBean.class.getClassLoader());
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(image);
            dest.writeString(url);
            dest.writeInt(sort);
            dest.writeString(createtime);
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeString(device);
            dest.writeString(bagid);
            dest.writeString(bagcode);
            dest.writeString(postion);
            dest.writeString(flag);
            dest.writeString(targetid);
            dest.writeString(target);
            dest.writeParcelable(param, flags);
            dest.writeString(name);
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

        @Override
        public int compareTo(@NonNull BannerBean.DataBean o) {
            // Sorts ascending by sort: with sort 1 against 4 the result is -3, so the first banner
            // comes earlier.
            return this.sort - o.sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    protected BannerBean(Parcel in) {
        super(in);
        // BaseBean fields come first through super, then the typed list, matching writeToParcel.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
