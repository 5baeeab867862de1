/*
 * PhotoGroup and its nested PhotoFile are both Parcelable, so a group can travel in a Bundle or
 * Intent. The group writes its name, then its photos as a typed list of PhotoFile, and its Parcel
 * constructor reads them back in the same order. PhotoGroupScanner fills the photos list one entry
 * at a time.
 */
package prinonia.nc.chat.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the device's images: its folder name and its photos, newest first. A group is only
 * made with at least one photo, the first being the album cover.
 */
public class PhotoGroup implements Parcelable {

    /**
     * The bucket name; PhotoGroupScanner substitutes a fallback name when a bucket is empty.
     */
    public String name;
    /**
     * A mutable list that the scanner appends to in query order.
     */
    public List<PhotoFile> photos;

    public PhotoGroup(String name) {
        this.name = name;
        this.photos = new ArrayList<>();
    }

    /**
     * Reads in the order writeToParcel writes: the name first, then the typed list.
     */
    protected PhotoGroup(Parcel in) {
        name = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        photos = in.createTypedArrayList(PhotoFile.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(photos);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name.
     */
    public static final Creator<PhotoGroup> CREATOR = new Creator<PhotoGroup>() {
        @Override
        public PhotoGroup createFromParcel(Parcel in) {
            return new PhotoGroup(in);
        }

        @Override
        public PhotoGroup[] newArray(int size) {
            return new PhotoGroup[size];
        }
    };

    /**
     * One image; path is what the image loader takes (a content uri string of the media store).
     */
    public static class PhotoFile implements Parcelable {
        public String path;

        public PhotoFile(String path) {
            this.path = path;
        }

        protected PhotoFile(Parcel in) {
            path = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhotoFile> CREATOR = new Creator<PhotoFile>() {
            @Override
            public PhotoFile createFromParcel(Parcel in) {
                return new PhotoFile(in);
            }

            @Override
            public PhotoFile[] newArray(int size) {
                return new PhotoFile[size];
            }
        };
    }
}
