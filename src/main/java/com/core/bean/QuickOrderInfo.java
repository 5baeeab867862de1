/*
 * Parcelable reply for a user's quick-test master order detail. After the BaseBean part, written
 * through super, one nested DataBean carries the question, the asker's personal details, both
 * parties' names and avatars, the order's milestone times, both evaluations, and an int
 * goodevaluation. Every value except goodevaluation is a string, times included, so no date
 * parsing or checking happens here. The nested constructor and writeToParcel list twenty-six
 * values in one fixed order, and that order is the whole contract between writer and reader.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的快测大师订单详情（GET /quicklyOrder/userQuicklyMasterOrderInfo）。
 */
public class QuickOrderInfo extends BaseBean implements Parcelable {

    public DataBean data;

    protected QuickOrderInfo(Parcel in) {
        super(in);
        // Read after super(in) to mirror writeToParcel; the class loader lets readParcelable
        // resolve the DataBean class name stored by writeParcelable, and a null data is preserved.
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

    public static final Creator<QuickOrderInfo> CREATOR = new Creator<QuickOrderInfo>() {
        @Override
        public QuickOrderInfo createFromParcel(Parcel in) {
            return new QuickOrderInfo(in);
        }

        @Override
        public QuickOrderInfo[] newArray(int size) {
            return new QuickOrderInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String masterid;
        public String questionsysid;
        public String typeid;
        public String question;
        public String content;
        public String name;
        public String sex;
        public String birthday;
        public String time;
        public String city;
        public String lucklynum;
        public String custome1;
        public String custome2;
        public String username;
        public String useravatar;
        public String mastername;
        public String masteravatar;
        public String createtime;
        public String receivetime;
        public String replaytime;
        public String completetime;
        public String userevaluation;
        public String userevaluationtime;
        public String masterevaluation;
        public String masterevaluationtime;
        /**
         * A primitive int, so it cannot be null; a field nothing assigns stays 0, which reads the
         * same as the not-evaluated value.
         */
        public int goodevaluation; // 0 未评价

        /**
         * Twenty-five strings followed by one int are read exactly as writeToParcel writes them;
         * swapping two adjacent string reads would not fail, it would silently put, for example,
         * the receive time into the create time.
         */
        protected DataBean(Parcel in) {
            masterid = in.readString();
            questionsysid = in.readString();
            typeid = in.readString();
            question = in.readString();
            content = in.readString();
            name = in.readString();
            sex = in.readString();
            birthday = in.readString();
            time = in.readString();
            city = in.readString();
            lucklynum = in.readString();
            custome1 = in.readString();
            custome2 = in.readString();
            username = in.readString();
            useravatar = in.readString();
            mastername = in.readString();
            masteravatar = in.readString();
            createtime = in.readString();
            receivetime = in.readString();
            replaytime = in.readString();
            completetime = in.readString();
            userevaluation = in.readString();
            userevaluationtime = in.readString();
            masterevaluation = in.readString();
            masterevaluationtime = in.readString();
            // Read last because it is written last; switching it to readString or moving it would
            // misalign this value and every value after it in the Parcel.
            goodevaluation = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A field added to DataBean must be written here and read in the constructor at the
            // same position, or every later value shifts.
            dest.writeString(masterid);
            dest.writeString(questionsysid);
            dest.writeString(typeid);
            dest.writeString(question);
            dest.writeString(content);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(birthday);
            dest.writeString(time);
            dest.writeString(city);
            dest.writeString(lucklynum);
            dest.writeString(custome1);
            dest.writeString(custome2);
            dest.writeString(username);
            dest.writeString(useravatar);
            dest.writeString(mastername);
            dest.writeString(masteravatar);
            dest.writeString(createtime);
            dest.writeString(receivetime);
            dest.writeString(replaytime);
            dest.writeString(completetime);
            dest.writeString(userevaluation);
            dest.writeString(userevaluationtime);
            dest.writeString(masterevaluation);
            dest.writeString(masterevaluationtime);
            dest.writeInt(goodevaluation);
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
