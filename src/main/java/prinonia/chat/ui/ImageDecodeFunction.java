/*
 * RxJava mapping step that loads a path or URL with Glide and blocks on get() until it decodes
 * into a 1920x1080 target Bitmap, so it must run off the main thread.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class ImageDecodeFunction implements Function<String, Bitmap> {
    final ImageActivity activity;

    ImageDecodeFunction(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap apply(String s) throws Exception {
        return (Bitmap) com.bumptech.glide.Glide.with(activity).load(s)
                .asBitmap().into(1920, 1080)
                .get();
    }
}
