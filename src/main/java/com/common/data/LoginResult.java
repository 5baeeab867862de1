/*
 * Carries a user id, a token and a RegisterResultBean through Android parcels. writeToParcel
 * flattens the three fields, and the parcel constructor, reached through the CREATOR held by
 * LoginResultCreator, reads them back in the same order.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.RegisterResultBean;

public class LoginResult implements Parcelable {

    public String userId;
    public String token;
    public RegisterResultBean registerInfo;

    public LoginResult() {
    }

    public LoginResult(String userId, String token, RegisterResultBean registerInfo) {
        this.userId = userId;
        this.token = token;
        this.registerInfo = registerInfo;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly (string, string, parcelable);
     * reordering them would swap userId and token.
     */
    protected LoginResult(Parcel in) {
        userId = in.readString();
        token = in.readString();
        registerInfo = in.readParcelable(RegisterResultBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(token);
        dest.writeParcelable(registerInfo, flags);
    }

    public static final Creator<LoginResult> CREATOR = new LoginResultCreator();
}
