/*
 * Carries hot-search results as a list of ServiceListBean.DataBean entries after the common
 * fields, reusing that nested type instead of defining its own.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 热门搜索的大师（GET /hotSearch/list）。
 */
public class HotSearchBean extends BaseBean implements Parcelable {

    public List<ServiceListBean.DataBean> data;

    protected HotSearchBean(Parcel in) {
        super(in);
        // Items are rebuilt with ServiceListBean.DataBean.CREATOR because the typed list stores no
        // class names; a null list reads back as null.
        data = in.createTypedArrayList(ServiceListBean.DataBean.CREATOR);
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

    public static final Creator<HotSearchBean> CREATOR = new Creator<HotSearchBean>() {
        @Override
        public HotSearchBean createFromParcel(Parcel in) {
            return new HotSearchBean(in);
        }

        @Override
        public HotSearchBean[] newArray(int size) {
            return new HotSearchBean[size];
        }
    };
}
