package com.nc.home.ui;

import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;

/**
 * Called when the version check returns.
 */
public interface VersionCheckCallback {
    void onVersionChecked(AppVersion appVersion, CheckUserInfo.Data data);
}
