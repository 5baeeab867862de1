/*
 * Runs one media-store query over all external images, newest modification date first, and folds
 * the rows into groups keyed by bucket name. The LinkedHashMap keeps buckets in the order they are
 * first seen. Because of the sort, that is the order of each bucket's newest image. Each group is
 * created on its first row, so none is ever empty.
 */
package prinonia.nc.chat.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's images from the media store and groups them by folder (bucket). Blocking:
 * run it off the main thread.
 */
public final class PhotoGroupScanner {

    /**
     * _ID builds each photo's content uri and BUCKET_DISPLAY_NAME is the group key; DATE_MODIFIED
     * is the column used for sorting.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    private PhotoGroupScanner() {
    }

    /**
     * Groups in the order of their newest image, photos newest first; each photo's path is its
     * content uri, which works under scoped storage too. No images (or no media store) gives an
     * empty list.
     */
    public static ArrayList<PhotoGroup> scan(Context context) {
        Map<String, PhotoGroup> groups = new LinkedHashMap<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // No selection is given, so every image row is returned. The resolver may return null,
        // which is handled below.
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                // getColumnIndexOrThrow throws if a column is missing; the finally block still
                // closes the cursor.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // For example, row id 42 gives the images collection uri with /42 appended.
                    String path = ContentUris.withAppendedId(uri, cursor.getLong(idColumn)).toString();
                    String bucket = cursor.getString(bucketColumn);
                    // All rows with a null or empty bucket name end up in one shared fallback
                    // group.
                    if (TextUtils.isEmpty(bucket)) {
                        bucket = "其他";
                    }
                    // Grouping is by display name, so separate folders that share a name merge
                    // into one group.
                    PhotoGroup group = groups.get(bucket);
                    if (group == null) {
                        group = new PhotoGroup(bucket);
                        groups.put(bucket, group);
                    }
                    group.photos.add(new PhotoGroup.PhotoFile(path));
                }
            } finally {
                // Closed in finally so an exception while reading rows does not leave the cursor
                // open.
                cursor.close();
            }
        }
        // Copies the groups into a new list. A null cursor or no rows gives an empty list.
        return new ArrayList<>(groups.values());
    }
}
