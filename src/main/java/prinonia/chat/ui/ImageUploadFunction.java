/*
 * RxJava step that uploads a bitmap through the activity and uses ImageResultZipper to zip the
 * original bitmap with the upload result into one Object[] emission.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class ImageUploadFunction implements Function<Bitmap, ObservableSource<Object[]>> {
    final ImageActivity activity;

    ImageUploadFunction(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<Object[]> apply(Bitmap bitmap) throws Exception {
        return Observable.just(bitmap)
                .zipWith(activity.uploadBitmap(bitmap), new ImageResultZipper());
    }
}
