package prinonia.chat.ui;

import android.graphics.Bitmap;

import com.core.bean.UpdateLoadImgBean;

import io.reactivex.functions.BiFunction;

/**
 * Packs the bitmap and the upload reply into one array, so the observer gets both in a single
 * onNext; index 0 is the bitmap and index 1 is the bean.
 */
class ImageResultZipper implements BiFunction<Bitmap,UpdateLoadImgBean,Object[]> {
    @Override
    public Object[] apply(Bitmap bitmap, UpdateLoadImgBean o) throws Exception {
        return new Object[]{bitmap, o};
    }
}
