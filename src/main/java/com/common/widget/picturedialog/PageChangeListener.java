/*
 * Forwards each page selection to PictureDialog, so its "current/total" text follows the page; the
 * dialog registers it when its view is inflated.
 */
package com.common.widget.picturedialog;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PictureDialog dialog;
    PageChangeListener(PictureDialog dialog) {
        this.dialog = dialog;
    }
    @Override public void onPageSelected(int newPage) {
        dialog.updatePageText(newPage);
    }
}
