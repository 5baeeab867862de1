/*
 * Contract the activity hosting ImageParentFragment must implement; onAttach casts to it.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

public interface ImageSelectCallback {
    void onPermissionDenied();

    void onImageSelected(String imagePath, Bitmap bitmap, String tag);

    void onUploadStart();
}
