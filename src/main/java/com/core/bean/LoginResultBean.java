/*
 * Carries the login reply as a RegisterResultBean subtype with no fields of its own; parcelling
 * delegates wholly to the parent, and CREATOR only fixes the runtime type as LoginResultBean.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录（GET /app/login）的返回，与注册结果同一形状（data.auth_token、data.flag），
 * 所以登录结果也能作为 RegisterResultBean 保存。
 */
public class LoginResultBean extends RegisterResultBean implements Parcelable {

    protected LoginResultBean(Parcel in) {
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
     * Reads exactly what RegisterResultBean writes, so the two stay in step without changes here.
     */
    public static final Creator<LoginResultBean> CREATOR = new Creator<LoginResultBean>() {
        @Override
        public LoginResultBean createFromParcel(Parcel in) {
            return new LoginResultBean(in);
        }

        @Override
        public LoginResultBean[] newArray(int size) {
            return new LoginResultBean[size];
        }
    };
}
