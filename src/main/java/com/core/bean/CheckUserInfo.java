/*
 * Wraps a user check response: the BaseBean envelope holds Data, which pairs a check-result flag
 * with a UserInfo profile. The profile is mostly strings plus two integer flags. Each class can be
 * built directly or rebuilt from a Parcel. The Parcel order is envelope then Data, then Data's
 * checkResult byte and UserInfo, then UserInfo's thirteen fields. UserInfo also turns its sex code
 * into two boolean helpers.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUserInfo extends BaseBean implements Parcelable {

    public Data data;

    public static class Data implements Parcelable {
        public boolean checkResult;
        public UserInfo userInfo;

        /**
         * Builds Data directly; userInfo may be null, since writeParcelable and readParcelable
         * carry a null through.
         */
        public Data(boolean checkResult, UserInfo userInfo) {
            this.checkResult = checkResult;
            this.userInfo = userInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as 1 or 0 and read back as true for any non-zero byte.
            dest.writeByte((byte) (checkResult ? 1 : 0));
            dest.writeParcelable(userInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Data(Parcel in) {
            checkResult = in.readByte() != 0;
            // Reads checkResult before userInfo, the order writeToParcel above uses.
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static class UserInfo implements Parcelable {
            public String userId;
            public String mobileNo;
            public String nickName;
            public String headImage;

            public String sex;

            // 生日  yyyy-MM-dd
            public String birthday;

            public String age;
            public String zodiac;
            public String realName;

            //1.允许接单
            //2.禁止接单
            public int flag;

            public String birthPlace;
            public String address;

            // 1.允许接单
            // 2.禁止接单
            public int reciveOrder;

            /**
             * Positional constructor whose thirteen arguments follow the field order; many
             * neighbours are Strings, so swapped arguments still compile.
             */
            public UserInfo(String userId, String mobileNo, String nickName, String headImage, String sex, String birthday, String age, String zodiac, String realName, int flag, String birthPlace, String address, int reciveOrder) {
                this.userId = userId;
                this.mobileNo = mobileNo;
                this.nickName = nickName;
                this.headImage = headImage;
                this.sex = sex;
                this.birthday = birthday;
                this.age = age;
                this.zodiac = zodiac;
                this.realName = realName;
                this.flag = flag;
                this.birthPlace = birthPlace;
                this.address = address;
                this.reciveOrder = reciveOrder;
            }

            /**
             * Only the exact string "1" counts; null or any code other than "0" or "1" makes both
             * isFemale and isMale return false.
             */
            public boolean isFemale() {
                return "1".equals(sex);
            }

            public boolean isMale() {
                return "0".equals(sex);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order must match the Parcel constructor below field for field, including
             * flag and reciveOrder as ints between the strings.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userId);
                dest.writeString(mobileNo);
                dest.writeString(nickName);
                dest.writeString(headImage);
                dest.writeString(sex);
                dest.writeString(birthday);
                dest.writeString(age);
                dest.writeString(zodiac);
                dest.writeString(realName);
                dest.writeInt(flag);
                dest.writeString(birthPlace);
                dest.writeString(address);
                dest.writeInt(reciveOrder);
            }

            /**
             * Reads the same thirteen values in the same order writeToParcel above writes them.
             */
            protected UserInfo(Parcel in) {
                userId = in.readString();
                mobileNo = in.readString();
                nickName = in.readString();
                headImage = in.readString();
                sex = in.readString();
                birthday = in.readString();
                age = in.readString();
                zodiac = in.readString();
                realName = in.readString();
                flag = in.readInt();
                birthPlace = in.readString();
                address = in.readString();
                reciveOrder = in.readInt();
            }

            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };
        }

    }

    /**
     * Reads the BaseBean part first, then the nested Data, matching writeToParcel.
     */
    protected CheckUserInfo(Parcel in) {
        super(in);
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<CheckUserInfo> CREATOR = new Creator<CheckUserInfo>() {
        @Override
        public CheckUserInfo createFromParcel(Parcel in) {
            return new CheckUserInfo(in);
        }

        @Override
        public CheckUserInfo[] newArray(int size) {
            return new CheckUserInfo[size];
        }
    };

    /**
     * Leaves data null until it is assigned or filled in.
     */
    public CheckUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
