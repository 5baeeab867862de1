/*
 * Represents a response that adds no fields to BaseBean, so the Parcel constructor and
 * writeToParcel only delegate to BaseBean, and the parcel contains exactly what BaseBean writes.
 * Any field added to this class has to be read after super(in) and written after
 * super.writeToParcel, in matching order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 塔罗简要信息（GET /tarotInfo/getTarotSimpleInfo）的返回；目前没有页面读取它的数据。
 */
public class TarotSimpleInfoBean extends BaseBean implements Parcelable {

    protected TarotSimpleInfoBean(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TarotSimpleInfoBean> CREATOR = new Creator<TarotSimpleInfoBean>() {
        @Override
        public TarotSimpleInfoBean createFromParcel(Parcel in) {
            return new TarotSimpleInfoBean(in);
        }

        @Override
        public TarotSimpleInfoBean[] newArray(int size) {
            return new TarotSimpleInfoBean[size];
        }
    };
}
