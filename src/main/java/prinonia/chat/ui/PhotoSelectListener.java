/*
 * Implemented by ImageParentFragment to toggle the group list, switch groups and record the image
 * to upload.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.utils.PhotoGroup;

public interface PhotoSelectListener {
    void showGroupPage();

    void onGroupSelected(int groupIndex, PhotoGroup group);

    void setImageTag(String tag);
}
