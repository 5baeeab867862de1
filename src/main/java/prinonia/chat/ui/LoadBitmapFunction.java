/*
 * Loads a path into a Bitmap through Glide at a target size of 1920×1080. get() blocks until the
 * image is decoded, so this must run off the main thread.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Function;

class LoadBitmapFunction implements Function<String, Bitmap> {
    final ImageParentFragment fragment;

    LoadBitmapFunction(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bitmap apply(String path) throws Exception {
        return Glide.with(fragment.getContext())
                .load(path)
                .asBitmap()
                .into(1920, 1080)
                .get();
    }
}
