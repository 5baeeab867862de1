/*
 * Carries the hot-recommendation reply with only the common fields; reading and writing a parcel
 * is done entirely by BaseBean.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门推荐（GET /hotRecommend/list）的返回；目前没有页面读取它的数据。
 */
public class HotRecommendBean extends BaseBean implements Parcelable {

    protected HotRecommendBean(Parcel in) {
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

    /**
     * Rebuilds the reply from a parcel through the protected constructor, which reads just the
     * base fields.
     */
    public static final Creator<HotRecommendBean> CREATOR = new Creator<HotRecommendBean>() {
        @Override
        public HotRecommendBean createFromParcel(Parcel in) {
            return new HotRecommendBean(in);
        }

        @Override
        public HotRecommendBean[] newArray(int size) {
            return new HotRecommendBean[size];
        }
    };
}
