package prinonia.chat.ui;

import android.graphics.Bitmap;

import com.core.bean.UpdateLoadImgBean;

import io.reactivex.functions.BiFunction;

/**
 * Packs the bitmap and the upload reply into one array, so the observer gets both in a single
 * onNext.
 */
class ImageResultZipper implements BiFunction<Bitmap,UpdateLoadImgBean,Object[]> {
    final UploadImageFunction owner;

    ImageResultZipper(UploadImageFunction owner) {
        this.owner = owner;
    }

    @Override
    public Object[] apply(Bitmap bitmap, UpdateLoadImgBean o) throws Exception {
        return new Object[]{bitmap, o};
    }
}
