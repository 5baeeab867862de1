/*
 * Callbacks for the outcome of an APK install, success or error.
 */
package com.common.app;

public interface InstallResultListener {

    public void onInstallDone(String apkPath);

    public void onInstallError(String msg);
}
