/*
 * Drives an app update from version check to install prompt. startDownload asks UpdateDownloader
 * to check the UpdateInfo built from the AppVersion. Its callback replaces updateInfo, informs the
 * caller's callback, and shows either an install dialog for an APK already downloaded or a
 * download dialog. Choosing download calls startUpdate, which starts and binds AppUpdateService.
 * The download begins once UpdateServiceConnection hands over the binder, and for forced updates
 * its progress is shown in a dialog. release cancels the check, drops the listener and unbinds.
 */
package com.common.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.common.app.aidl.AppUpdateBinder;
import com.common.app.aidl.AppUpdateService;
import com.common.app.aidl.DownloadProgressListener;
import com.common.app.aidl.UpdateCallback;
import com.common.app.aidl.UpdateDownloader;
import com.common.app.aidl.UpdateInfo;
import com.common.R;
import com.common.widget.ToastHelper;
import com.core.bean.AppVersion;

import java.io.File;

public class AppUpdater {

    /**
     * Package-private so the dialog listeners and the service connection in this package can reach
     * it; binder is set by UpdateServiceConnection and cleared there or in release.
     */
    Activity activity;
    private ProgressDialog progressDialog;
    private final String savePath;
    private DownloadProgressListener progressListener;
    private UpdateInfo updateInfo;
    private UpdateCallback internalCallback;
    private UpdateDownloader downloader;
    private UpdateCallback callback;
    AppUpdateBinder binder;
    private ServiceConnection serviceConnection = new UpdateServiceConnection(this);
    private final ToastHelper toast;

    public AppUpdater(Activity activity, ToastHelper toast, UpdateCallback callback) {
        this(activity, toast, callback, null, getDownloadDir(activity));
    }

    public AppUpdater(Activity activity, ToastHelper toast, UpdateCallback callback, AppVersion version) {
        this(activity, toast, callback, version, getDownloadDir(activity));
    }

    public AppUpdater(Activity activity, ToastHelper toast, UpdateCallback callback, AppVersion version, String savePath) {
        this.activity = activity;
        this.toast = toast;
        this.callback = callback;
        // The check callback later replaces this UpdateInfo, while savePath stays fixed for both
        // the check and the download.
        updateInfo = UpdateDownloader.createUpdateInfo(version, savePath);
        this.savePath = savePath;
    }

    private ProgressDialog getProgressDialog() {
        // Built once on first use and then reused, so progress updates and dismissals act on the
        // same dialog; the user cannot cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在下载更新");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    private boolean startDownloadTask(UpdateInfo info) throws NullPointerException {
        if (info == null)
            throw new NullPointerException();
        // A running download is not started twice; false makes the caller show the downloading
        // toast.
        if (binder.isDownloading())
            return false;
        if (progressListener == null) {
            progressListener = new DownloadProgressCallback();
            binder.addListener(progressListener);
        }
        // When the service refuses the download, the listener is removed again, so the next
        // attempt registers a fresh one instead of stacking listeners.
        if (!binder.download(savePath, info)) {
            unregisterListeners();
            return false;
        }
        return true;
    }

    private void unregisterListeners() {
        AppUpdateBinder binder = this.binder;
        if (binder != null) {
            DownloadProgressListener downloadProgressListener = progressListener;
            if (downloadProgressListener != null) {
                binder.removeListener(downloadProgressListener);
                progressListener = null;
            }
        }
    }

    final void startDownloadIfNeeded() {
        try {
            // Does nothing while no binder is connected; UpdateServiceConnection calls this again
            // once the service binds. A null UpdateInfo surfaces as the caught
            // NullPointerException and a download-error toast.
            if (binder != null && !startDownloadTask(updateInfo))
                toast.show("正在下载...");
        } catch (NullPointerException e) {
            e.printStackTrace();
            toast.show("下载出错");
        }
    }

    public void startUpdate() {
        if (updateInfo != null) {
            // Binding is asynchronous, so the call that follows only starts a download if a binder
            // is already held from an earlier bind.
            AppUpdateService.start(activity);
            AppUpdateService.bind(activity, serviceConnection);
            startDownloadIfNeeded();
        }
    }

    public void stopDownload() {
        if (downloader != null)
            downloader.cancel();
        downloader = null;
        internalCallback = null;
    }

    public void startDownload() {
        if (internalCallback == null)
            internalCallback = new UpdateCallbackHandler();
        if (downloader == null) {
            downloader = new UpdateDownloader(activity, savePath, internalCallback);
        }
        downloader.check(updateInfo);
    }

    private static String getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "appupdate";
    }

    private void onUpdateInfo(UpdateInfo info) {
        if (callback != null)
            callback.onUpdateInfoReceived(info);
        // The caller's callback always hears about the info, but a finishing activity gets no
        // dialog.
        if (activity.isFinishing())
            return;
        // Reads the field that UpdateCallbackHandler set to info just before. A non-empty
        // downloaded APK name leads to the install dialog instead of a new download.
        if (updateInfo.needUpdate(activity)) {
            String fileName = updateInfo.getDownloadedApk();
            if (!TextUtils.isEmpty(fileName))
                showDownloadedDialog(updateInfo.isForceUpdate(), fileName);
            else
                showUpdateDialog(updateInfo, false);
        }
    }

    /**
     * A true kill, passed for forced updates, makes cancel end the process and makes install clear
     * the task before the installer opens.
     */
    private void showDownloadedDialog(boolean kill, String fileName) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle("更新提示")
                .setMessage(activity.getString(R.string.app_update_downloaded_yet));
            dialogBuilder.setNegativeButton("取消", new KillProcessOnCancelListener(this, kill));
            dialogBuilder.setPositiveButton("安装", new InstallOnClickListener(this, fileName, kill));
            AlertDialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
    }

    private void showUpdateDialog(UpdateInfo info, boolean downloadError) {
        if (activity.isFinishing())
            return;
        if (info.needUpdate(activity)) {
            boolean kill = info.isForceUpdate();
            // After a failed download the message is the error text and the button reads
            // re-download; otherwise it shows the update content and a download-now button.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle("更新提示")
                    .setMessage(downloadError ? activity.getString(R.string.app_update_download_error) : info.getContent());
                dialogBuilder.setNegativeButton("取消", new KillProcessOnClickListener(this, kill));
                dialogBuilder.setPositiveButton(downloadError ? "重新下载" : "立即下载", new StartUpdateOnClickListener(this));
                AlertDialog dialog = dialogBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
        }
    }

    public void release() {
        // Order matters: the listener is removed while binder is still set, then the service is
        // unbound and the binder dropped.
        stopDownload();
        if (binder != null) {
            unregisterListeners();
            AppUpdateService.unbind(activity, serviceConnection);
            binder = null;
        }
    }

    public static boolean isUpToDate(AppVersion.DataBean dataBean, Context context) {
        return dataBean == null ? true : !dataBean.isNeedUpdate(context);
    }

    private class DownloadProgressCallback implements DownloadProgressListener {

        DownloadProgressCallback() {
        }

        @Override
        public void onProgress(int progress) {
            if (getProgressDialog().isShowing())
                getProgressDialog().setProgress(progress);
        }

        @Override
        public void onReady() {
            // The progress dialog cannot be cancelled and appears only for a forced update, so
            // optional updates download without it.
            if (updateInfo.needUpdate(activity) && updateInfo.isForceUpdate() && !activity.isFinishing()) {
                getProgressDialog().show();
            }
        }

        @Override
        public void onDismiss() {
            if (getProgressDialog().isShowing())
                getProgressDialog().dismiss();
        }

        @Override
        public void onError(String error, boolean kill) {
        }

        @Override
        public void onRetry() {
            // A retry request reopens the update dialog in its download-error form.
            showUpdateDialog(updateInfo, true);
        }
    }

    private class UpdateCallbackHandler implements UpdateCallback {

        @Override
        public void onUpdateInfoReceived(UpdateInfo info) {
            // Stored before onUpdateInfo runs, because that method reads the field rather than its
            // argument.
            updateInfo = info;
            onUpdateInfo(info);
        }

        @Override
        public void onCheckFinished() {
            if (callback != null) {
                callback.onCheckFinished();
            }
        }
    }
}
