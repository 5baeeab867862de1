/*
 * Pairs a bitmap with its upload reply: zipWith emits one array when the upload emits, so the
 * observer gets both in a single onNext. Note that uploadBitmap is called as soon as apply runs.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class UploadImageFunction implements Function<Bitmap,ObservableSource<Object[]>> {
    final ImageParentFragment fragment;

    UploadImageFunction(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<Object[]> apply(Bitmap bitmap) throws Exception {
        return Observable.just(bitmap)
                .zipWith(fragment.uploadBitmap(bitmap), new ImageResultZipper());
    }
}
