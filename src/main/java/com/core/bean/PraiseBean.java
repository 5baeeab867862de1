/*
 * Stands for responses that carry only the common BaseBean part, so its parcel form is exactly
 * BaseBean's fields.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快测评价点赞（POST /quicklyEvaluation/goodeValuation）、大师提取收益的返回，只有公共部分。
 */
public class PraiseBean extends BaseBean implements Parcelable {

    protected PraiseBean(Parcel in) {
        super(in);
    }

    /**
     * Adds nothing after the base fields. Any field added here must be written after the super
     * call and read after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PraiseBean> CREATOR = new Creator<PraiseBean>() {
        @Override
        public PraiseBean createFromParcel(Parcel in) {
            return new PraiseBean(in);
        }

        @Override
        public PraiseBean[] newArray(int size) {
            return new PraiseBean[size];
        }
    };
}
