/*
 * Rebuilds BaseDelayFragment.SavedState objects from a Parcel through their Parcel constructor,
 * and makes typed arrays of them for the Parcelable framework.
 */
package tzy.base;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<BaseDelayFragment.SavedState> {
    @Override
    public BaseDelayFragment.SavedState createFromParcel(Parcel in) {
        return new BaseDelayFragment.SavedState(in);
    }

    @Override
    public BaseDelayFragment.SavedState[] newArray(int size) {
        return new BaseDelayFragment.SavedState[size];
    }
}
