/*
 * Cancelling the dialog calls the activity's cancelLoad, so the user can abort loading images from
 * the dialog.
 */
package prinonia.chat.ui;

import android.content.DialogInterface;

class ImageActivityCancelListener implements DialogInterface.OnCancelListener {

    final ImageActivity activity;

    ImageActivityCancelListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelLoad();
    }
}
