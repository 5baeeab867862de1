/*
 * Dismisses the dialog that owns the adapter whenever a page image is clicked; ImagePagerAdapter
 * attaches one to each image view it newly creates.
 */
package com.common.widget.picturedialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PictureDialog.ImagePagerAdapter adapter;
    DismissClickListener(PictureDialog.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override public void onClick(View view) {
        adapter.dialog.dismiss();
    }
}
