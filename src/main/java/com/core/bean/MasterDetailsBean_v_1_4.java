/*
 * Holds the base info for a master's detail page and parcels it in two layers: BaseBean's fields,
 * then the nested DataBean written as a Parcelable. DataBean flattens its fields into a fixed
 * sequence of strings and ints, and its constructor reads that same sequence back, so the two
 * methods must change together.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大师详情页的基本信息（GET /master/masterBaseInfo）。
 */
public class MasterDetailsBean_v_1_4 extends BaseBean implements Parcelable {

    public DataBean data;

    protected MasterDetailsBean_v_1_4(Parcel in) {
        super(in);
        // Reads after super(in) to mirror writeToParcel. DataBean's class loader lets
        // readParcelable find the nested Creator by name; null data comes back null.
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

    public static final Creator<MasterDetailsBean_v_1_4> CREATOR = new Creator<MasterDetailsBean_v_1_4>() {
        @Override
        public MasterDetailsBean_v_1_4 createFromParcel(Parcel in) {
            return new MasterDetailsBean_v_1_4(in);
        }

        @Override
        public MasterDetailsBean_v_1_4[] newArray(int size) {
            return new MasterDetailsBean_v_1_4[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String masterId;
        public String masterName;
        public String headImage;
        public String tag; // 逗号分隔
        public int answersNum;
        public int evaluationNum;
        public int focusNum;
        public String workAge;
        public String sketch;
        public String goodsKills; // 擅长，逗号分隔
        public String detailsTag;
        public String authentications; // 认证，逗号分隔

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field
         * names, so inserting or swapping one line on either side shifts every later value, for
         * example reading a string where the focusNum int was written.
         */
        protected DataBean(Parcel in) {
            masterId = in.readString();
            masterName = in.readString();
            headImage = in.readString();
            tag = in.readString();
            // The three counts are ints here, so a count that is never set holds 0 rather than
            // null.
            answersNum = in.readInt();
            evaluationNum = in.readInt();
            focusNum = in.readInt();
            workAge = in.readString();
            sketch = in.readString();
            goodsKills = in.readString();
            detailsTag = in.readString();
            authentications = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterId);
            dest.writeString(masterName);
            dest.writeString(headImage);
            dest.writeString(tag);
            dest.writeInt(answersNum);
            dest.writeInt(evaluationNum);
            dest.writeInt(focusNum);
            dest.writeString(workAge);
            dest.writeString(sketch);
            dest.writeString(goodsKills);
            dest.writeString(detailsTag);
            dest.writeString(authentications);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer constructor, and by any typed array or list of these
         * entries.
         */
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
