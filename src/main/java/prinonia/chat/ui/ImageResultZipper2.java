package prinonia.chat.ui;

import android.graphics.Bitmap;

import com.core.bean.UpdateLoadImgBean;

import io.reactivex.functions.BiFunction;

/**
 * Pairs the decoded bitmap with the upload response; index 0 is the bitmap and index 1 is the
 * bean.
 */
class ImageResultZipper2 implements BiFunction<Bitmap, UpdateLoadImgBean, Object[]> {
    final ImageUploadFunction uploadFunction;

    ImageResultZipper2(ImageUploadFunction uploadFunction) {
        this.uploadFunction = uploadFunction;
    }

    @Override
    public Object[] apply(Bitmap bitmap, UpdateLoadImgBean bean) throws Exception {
        return new Object[]{bitmap, bean};
    }
}
