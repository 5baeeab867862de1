/*
 * Click handler that uploads the image at the activity's serverUrl, or shows a toast asking the
 * user to choose a photo when none is set.
 */
package prinonia.chat.ui;

import android.view.View;

import com.common.utils.ToastManager;

class ImageConfirmClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageConfirmClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serverUrl != null) {
            activity.uploadImage(activity.serverUrl);
        } else {
            ToastManager.show("请选择一张照片");
        }
    }
}
