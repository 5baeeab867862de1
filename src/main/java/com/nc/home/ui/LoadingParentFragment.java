/*
 * Parent of the loading flow. It adds LoadingFragment as its child and, once data arrives, either
 * replaces that child with SplashFragment or reports the app version and user data to the host
 * activity through VersionCheckCallback. Those two values are kept across recreation, both by
 * retaining the instance and through the saved-state bundle.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.utils.FragmentHelper;
import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;

public class LoadingParentFragment extends BaseHomeChildFragment {

  static final String KEY_APP_VERSION = "saved_appversion";
  static final String KEY_USER_INFO = "saved_userinfo";
  static final String KEY_SPLASH = "saved_splash";

  private AppVersion appVersion;
  private CheckUserInfo.Data userData;
  VersionCheckCallback versionCheckCallback;

    public void onDataLoaded(Object[] data) {
        boolean showSplash;
        // Slot 0 holds the version, slot 1 the splash flag and slot 2 the user info. A null
        // Boolean in slot 1 throws when it is unboxed.
        if (data != null) {
            appVersion = (AppVersion) data[0];
            showSplash = ((boolean) data[1]);
            CheckUserInfo info = (CheckUserInfo) data[2];
            userData = info != null ? info.data : null;
        } else {
            // 无加载数据时按本地记录决定是否显示欢迎页
            showSplash = com.nc.home.utils.SplashHelper.shouldShowSplash(getContext());
        }
        if (showSplash) {
            // When the splash is shown, the activity is not notified here and only hears through
            // notifyCallback.
            FragmentHelper.replaceFragmentAllowingStateLoss(getChildFragmentManager(), SplashFragment.class, R.id.container);
        } else {
            if (versionCheckCallback != null) {
                versionCheckCallback.onVersionChecked(appVersion, userData);
            }
        }
    }

    public void notifyCallback() {
        if (versionCheckCallback != null) {
            versionCheckCallback.onVersionChecked(appVersion, userData);
        }
    }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The host activity must implement VersionCheckCallback, as HomeActivity does, or the cast
    // throws.
    versionCheckCallback = (VersionCheckCallback) context;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setRetainInstance(true);
    // The bundle restores these values when the fragment is recreated rather than retained.
    if (savedInstanceState != null){
      appVersion = savedInstanceState.getParcelable(KEY_APP_VERSION);
      userData = savedInstanceState.getParcelable(KEY_USER_INFO);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                               @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_loading_parent, container, false);
  }

  @Override public void onDetach() {
    // Cleared on detach, so a result arriving afterwards reaches no activity.
    versionCheckCallback = null;
    super.onDetach();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable(KEY_APP_VERSION, appVersion);
    outState.putParcelable(KEY_USER_INFO, userData);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // A transparent status bar over the loading screen, every time the view is created.
    callback.setStatusBarColor(0);

    // The loading child is added only into an empty container, so a restored child is kept.
    if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
      FragmentHelper.addFragment(getChildFragmentManager(), LoadingFragment.class,
          R.id.container);
    }
  }
}
