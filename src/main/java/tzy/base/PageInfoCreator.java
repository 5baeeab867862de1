/*
 * Parcelable creator that rebuilds BasePageAdapter.PageInfo objects through their Parcel
 * constructor and allocates arrays of them.
 */
package tzy.base;

import android.os.Parcel;
import android.os.Parcelable;

final class PageInfoCreator implements Parcelable.Creator<BasePageAdapter.PageInfo> {
    @Override
    public BasePageAdapter.PageInfo createFromParcel(Parcel parcel) {
        return new BasePageAdapter.PageInfo(parcel);
    }

    @Override
    public BasePageAdapter.PageInfo[] newArray(int i) {
        return new BasePageAdapter.PageInfo[i];
    }
}
