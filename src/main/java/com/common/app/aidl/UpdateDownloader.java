/*
 * Runs one update check per call. A named background thread prunes the save directory when the
 * given info needs an update, then posts the result to the main thread. There the cancelled flag
 * decides whether the callback hears anything, and check and cancel share that flag and the
 * main-thread handler.
 */
package com.common.app.aidl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.bean.AppVersion;

/**
 * 检查更新：清理保存目录里旧版本的安装包，然后在主线程回调版本信息
 */
public class UpdateDownloader {

    private final Context context;
    private final String savePath;
    private final UpdateCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public UpdateDownloader(Context context, String savePath, UpdateCallback callback) {
        // Only the application context is kept, so the background thread never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.savePath = savePath;
        this.callback = callback;
    }

    /**
     * @return 没有版本信息时为 null
     */
    public static UpdateInfo createUpdateInfo(AppVersion version, String savePath) {
        if (version == null || version.data == null)
            return null;
        return new UpdateInfo(version.data, savePath);
    }

    public void check(final UpdateInfo info) {
        // Each new check clears an earlier cancel, so the same downloader can be reused after
        // cancelling.
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file deletion runs here, off the main thread; with null info or no update
                // due, the directory is left alone.
                if (info != null && info.needUpdate(context))
                    ApkFileUtils.deleteOtherFiles(savePath, info.getApkFile());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Covers the case where the thread posts after cancel has already emptied
                        // the queue.
                        if (cancelled)
                            return;
                        if (info != null)
                            callback.onUpdateInfoReceived(info);
                        callback.onCheckFinished();
                    }
                });
            }
        }, "update-check").start();
    }

    /**
     * 取消后不再回调
     */
    public void cancel() {
        cancelled = true;
        // Drops a result that is already queued but has not run yet.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
