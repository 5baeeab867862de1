/*
 * Receives the scanned photo groups for an ImageActivity. The subscription is stored in
 * loadSubscription so it can be cancelled, and it is cleared once a result or an error arrives. An
 * error still ends in setGroups, with an empty list.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.utils.PhotoGroup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class ImageActivityLoadObserver implements Observer<List<PhotoGroup>> {

    final ImageActivity activity;

    ImageActivityLoadObserver(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.loadSubscription = disposable;
    }

    @Override
    public void onNext(List<PhotoGroup> photoGroups) {
        activity.loadSubscription = null;
        activity.setGroups(photoGroups);
    }

    @Override
    public void onError(Throwable e) {
        activity.loadSubscription = null;
        activity.setGroups(new ArrayList<>());
    }

    @Override
    public void onComplete() {

    }
}
