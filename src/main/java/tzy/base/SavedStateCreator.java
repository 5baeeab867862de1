package tzy.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds SavedState from a parcel; it must read fields in the order writeToParcel
 * wrote them.
 */
final class SavedStateCreator implements Parcelable.Creator<BaseDelayFragment2.SavedState> {
    @Override
    public BaseDelayFragment2.SavedState createFromParcel(Parcel in) {
        return new BaseDelayFragment2.SavedState(in);
    }

    @Override
    public BaseDelayFragment2.SavedState[] newArray(int size) {
        return new BaseDelayFragment2.SavedState[size];
    }
}
