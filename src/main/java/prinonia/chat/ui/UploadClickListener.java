/*
 * Starts an upload of the fragment's chosen imageTag. If no photo has been chosen, it shows a
 * toast asking the user to pick one.
 */
package prinonia.chat.ui;

import android.view.View;

import com.common.utils.ToastManager;

class UploadClickListener implements View.OnClickListener {
    final ImageParentFragment fragment;
    UploadClickListener(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageParentFragment fragment = this.fragment;
        if (fragment.imageTag != null) {
            fragment.uploadImage(fragment.imageTag);
        } else {
            ToastManager.show("请选择一张照片");
        }
    }
}
