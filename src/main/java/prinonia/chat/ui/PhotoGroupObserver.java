/*
 * Feeds scan results into ImageParentFragment, holding the subscription in loadDisposable while
 * scanning and clearing it when a result or error arrives. An error is shown as an empty list, so
 * the empty view appears.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.utils.PhotoGroup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class PhotoGroupObserver implements Observer<List<PhotoGroup>> {
    final ImageParentFragment fragment;

    PhotoGroupObserver(ImageParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadDisposable = d;
    }

    @Override
    public void onNext(List<PhotoGroup> photoGroups) {
        fragment.loadDisposable = null;
        fragment.setPhotoGroups(photoGroups);
    }

    @Override
    public void onError(Throwable e) {
        fragment.loadDisposable = null;
        fragment.setPhotoGroups(new ArrayList<>());
    }

    @Override
    public void onComplete() {
    }
}
