/*
 * Runs PhotoGroupScanner.scan synchronously inside subscribe, on the io scheduler chosen by
 * loadPhotoGroups, and emits the groups; an exception from the scan reaches the observer as
 * onError.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.utils.PhotoGroup;
import prinonia.nc.chat.utils.PhotoGroupScanner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class PhotoGroupLoader implements ObservableOnSubscribe<List<PhotoGroup>> {
    final ImageParentFragment fragment;

    PhotoGroupLoader(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<PhotoGroup>> emitter) throws Exception {
        emitter.onNext(PhotoGroupScanner.scan(fragment.getContext()));
    }
}
