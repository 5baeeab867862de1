/*
 * Holds an upload reply whose data is a single string added on top of BaseBean's fields. The
 * parcel carries BaseBean's part first and then that string.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片上传（POST /user/uploadImg、/image/upload）：data 是上传后图片的地址。
 */
public class UpdateLoadImgBean extends BaseBean implements Parcelable {

    public String data;

    protected UpdateLoadImgBean(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes BaseBean's fields before data.
        // A null data stays null because writeString preserves null.
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateLoadImgBean> CREATOR = new Creator<UpdateLoadImgBean>() {
        @Override
        public UpdateLoadImgBean createFromParcel(Parcel in) {
            return new UpdateLoadImgBean(in);
        }

        @Override
        public UpdateLoadImgBean[] newArray(int size) {
            return new UpdateLoadImgBean[size];
        }
    };
}
