/*
 * Observable source that scans photo groups, using the activity as context, and emits the whole
 * list in one onNext. It never calls onComplete. RxJava routes an exception thrown by the scan to
 * the observer's onError.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.utils.PhotoGroup;
import prinonia.nc.chat.utils.PhotoGroupScanner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class PhotoGroupSource implements ObservableOnSubscribe<List<PhotoGroup>> {

    final ImageActivity activity;

    PhotoGroupSource(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<List<PhotoGroup>> emitter) throws Exception {
        List<PhotoGroup> photoGroups = PhotoGroupScanner.scan(activity);
        emitter.onNext(photoGroups);
    }
}
