/*
 * Receives the [bitmap, reply] pair from the upload stream and passes the original path, the
 * bitmap and the reply's data to the fragment's callback. The fragment holds the Disposable, and
 * onFinish dismisses its progress dialog and clears that Disposable.
 */
package prinonia.chat.ui;

import android.graphics.Bitmap;

import com.common.ErrorHandlingObserver;
import com.core.bean.UpdateLoadImgBean;

import io.reactivex.disposables.Disposable;

class ImageUploadObserver extends ErrorHandlingObserver<Object[]> {
    final String url;
    final ImageParentFragment fragment;

    ImageUploadObserver(ImageParentFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onNext(Object[] objects) {
        // ImageResultZipper puts the bitmap at index 0 and the bean at index 1.
        Bitmap bitmap = (Bitmap) objects[0];
        UpdateLoadImgBean imgBean = (UpdateLoadImgBean) objects[1];
        ImageParentFragment fragment = this.fragment;
        if (fragment.callback != null) {
            fragment.callback.onImageSelected(url, bitmap, imgBean.data);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.uploadDisposable = d;
    }

    @Override
    public void onFinish() {
        fragment.getProgressDialog().dismiss();
        fragment.uploadDisposable = null;
    }
}
