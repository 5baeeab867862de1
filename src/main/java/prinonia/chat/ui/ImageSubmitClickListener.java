/*
 * Click handler that opens the activity's group picker only when CollectionUtil.sizeOf reports
 * more than zero groups.
 */
package prinonia.chat.ui;

import android.view.View;

import com.common.utils.CollectionUtil;

class ImageSubmitClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageSubmitClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CollectionUtil.sizeOf(activity.groups) > 0) {
            activity.showGroupFragment();
        }
    }
}
