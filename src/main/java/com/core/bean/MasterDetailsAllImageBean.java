/*
 * Carries all of a master's photos as a list of MasterDetailsImageBean.DataBean.ListBean entries
 * after the common fields, reusing that nested type from the album reply.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大师的全部照片（GET /master/masterDetailImageList），条目与相册的 ListBean 相同，按 sort 排序。
 */
public class MasterDetailsAllImageBean extends BaseBean implements Parcelable {

    public List<MasterDetailsImageBean.DataBean.ListBean> data;

    protected MasterDetailsAllImageBean(Parcel in) {
        super(in);
        // The typed list stores no class names, so items come back through ListBean's CREATOR as
        // that exact type; a null list is written as -1 and reads back as null.
        data = in.createTypedArrayList(MasterDetailsImageBean.DataBean.ListBean.CREATOR);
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

    public static final Creator<MasterDetailsAllImageBean> CREATOR = new Creator<MasterDetailsAllImageBean>() {
        @Override
        public MasterDetailsAllImageBean createFromParcel(Parcel in) {
            return new MasterDetailsAllImageBean(in);
        }

        @Override
        public MasterDetailsAllImageBean[] newArray(int size) {
            return new MasterDetailsAllImageBean[size];
        }
    };
}
