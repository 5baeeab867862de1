/*
 * Opens the photo gallery activity with -1 and every loaded image.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import java.util.ArrayList;

class PhotoGalleryButtonClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    PhotoGalleryButtonClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Requires fragment.allImages to be set and its data list to be an ArrayList at runtime.
        FortunetellerDetailsPhotoActivity.start(
                fragment, -1, (ArrayList) fragment.allImages.data);
    }
}
