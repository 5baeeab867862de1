/*
 * Loading screen that runs three asynchronous loads: app version, splash flag and user info. It
 * zips them with the start time through LoadingZipper and delivers the combined result on the main
 * thread to LoadingParentObserver. The instance is retained, and it keeps a reference to its
 * LoadingParentFragment parent from attach to detach.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoadingFragment extends BaseFragment {

  static final int STEP_VERSION = 0;
  static final int STEP_SPLASH = STEP_VERSION + 1;
  static final int STEP_USER_INFO = STEP_SPLASH + 1;

  TextView timerText;

  LoadingParentFragment mParentFragment;

  Disposable subscription;

    Observable<AppVersion> loadAppVersion() {
        return Observable.create(new AppVersionFetcher(this));
    }

    Observable<CheckUserInfo> loadUserInfo() {
        return Observable.create(new CheckUserInfoObservable(this));
    }

  @Override public void onActivityCreated(@Nullable Bundle b) {
    super.onActivityCreated(b);

    // Loads start only while no subscription is held, so a retained instance that already holds
    // one does not start them again.
    if (subscription == null) {
      // The start time is passed to LoadingZipper together with the three results.
      long time = System.currentTimeMillis();
      // Zip waits for all three loads. subscribeOn makes their create callbacks run on the io
      // scheduler.
      Observable.zip(loadAppVersion(), loadSplashFlag(), loadUserInfo(),
          new LoadingZipper(this, time))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new LoadingParentObserver(this));
    }
  }

  Observable<Boolean> loadSplashFlag() {
    return Observable.create(new LoginStateFetcher(this));
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The cast requires the parent to be a LoadingParentFragment, and it throws otherwise.
    mParentFragment = (LoadingParentFragment) getParentFragment();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Retaining the instance keeps the in-flight loads and the subscription across activity
    // recreation.
    setRetainInstance(true);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                               @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_loading, container, false);
  }

  @Override public void onDestroy() {
    if (subscription != null) {
      if (!subscription.isDisposed()) {
        subscription.dispose();
        subscription = null;
      }
    }
    super.onDestroy();
  }

  @Override public void onDetach() {
    mParentFragment = null;
    super.onDetach();
  }

  @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);

    timerText = (TextView) v.findViewById(R.id.timer);
  }

  private static final long SPLASH_DELAY_MS = 2000;
}
