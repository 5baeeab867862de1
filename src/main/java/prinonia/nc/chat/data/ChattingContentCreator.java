/*
 * The Parcelable creator behind ChattingContent.CREATOR. It can reach the protected Parcel
 * constructor because it is in the same package.
 */
package prinonia.nc.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ChattingContentCreator implements Parcelable.Creator<ChattingContent> {
    @Override
    public ChattingContent createFromParcel(Parcel source) {
        return new ChattingContent(source);
    }

    @Override
    public ChattingContent[] newArray(int size) {
        return new ChattingContent[size];
    }
}
