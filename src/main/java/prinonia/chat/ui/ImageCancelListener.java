/*
 * When the upload progress dialog is cancelled, calls cancelLoading, which disposes the photo-scan
 * subscription in loadDisposable.
 */
package prinonia.chat.ui;

import android.content.DialogInterface;

class ImageCancelListener implements DialogInterface.OnCancelListener {
    final ImageParentFragment fragment;

    ImageCancelListener(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.cancelLoading();
    }
}
