/*
 * A click opens the group fragment only when the fragment's photoGroups holds at least one group;
 * otherwise it does nothing.
 */
package prinonia.chat.ui;

import android.view.View;

import com.common.utils.CollectionUtil;

class ImageParentClickListener implements View.OnClickListener {

    final ImageParentFragment fragment;

    ImageParentClickListener(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CollectionUtil.sizeOf(fragment.photoGroups) > 0) {
            fragment.showGroupFragment();
        }
    }
}
