/*
 * Carries the reply to submitting an order review; it has only the common fields, and its parcel
 * form is exactly the one BaseBean writes.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交订单评价（POST /evaluate/addEvaluate）的返回，只有公共部分。
 */
public class CommentResultBean extends BaseBean implements Parcelable {

    protected CommentResultBean(Parcel in) {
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
     * Rebuilds the reply from a parcel through the protected constructor, which reads only the
     * base fields.
     */
    public static final Creator<CommentResultBean> CREATOR = new Creator<CommentResultBean>() {
        @Override
        public CommentResultBean createFromParcel(Parcel in) {
            return new CommentResultBean(in);
        }

        @Override
        public CommentResultBean[] newArray(int size) {
            return new CommentResultBean[size];
        }
    };
}
