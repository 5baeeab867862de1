/*
 * Completes ImageActivity when its upload result arrives. The subscription is stored on the
 * activity while the upload runs. onNext returns the bean's data together with the bitmap's pixel
 * size as the activity result and finishes the activity. onFinish closes the progress dialog and
 * clears the stored subscription.
 */
package prinonia.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.common.ErrorHandlingObserver;
import com.core.bean.UpdateLoadImgBean;

import io.reactivex.disposables.Disposable;

/**
 * Expects value as [Bitmap, upload bean], in the order that ImageResultZipper builds it.
 */
class ImageActivityUploadObserver extends ErrorHandlingObserver<Object[]> {
    final ImageActivity activity;

    ImageActivityUploadObserver(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object[] value) {
        Bitmap bitmap = (Bitmap) value[0];
        UpdateLoadImgBean bean = (UpdateLoadImgBean) value[1];
        Intent intent = new Intent();
        // Returns the server URL and pixel size to the caller, then closes the activity.
        intent.putExtra("result_extra_image_server_url", bean.data);
        // Width and height are measured from the local bitmap; the bean supplies only the server
        // value.
        intent.putExtra("result_extra_image_width", bitmap.getWidth());
        intent.putExtra("result_extra_image_height", bitmap.getHeight());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the activity while the upload runs; onFinish sets it back to null.
        activity.uploadSubscription = d;
    }

    @Override
    public void onFinish() {
        activity.getProgressDialog().dismiss();
        activity.uploadSubscription = null;
    }
}
