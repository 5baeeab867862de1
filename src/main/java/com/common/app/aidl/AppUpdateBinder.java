/*
 * Runs one download at a time. download checks and sets the flag on the calling thread; a worker
 * thread streams the package into a .tmp file and renames it when complete. Progress, success and
 * failure are posted to the main thread, which also clears the flag. Success opens the install
 * screen and stops the service; failure deletes the temp file and gives every listener dismiss,
 * error and retry.
 */
package com.common.app.aidl;

import android.app.Service;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.common.app.AppInstallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载安装包：在工作线程下载到临时文件，完成后改名并打开安装界面；进度在主线程回调
 */
public class AppUpdateBinder extends Binder {

    private final Service service;
    /**
     * Bound to the main Looper, so listener calls run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can be added or removed during a main-thread loop over them
     * without errors.
     */
    private final List<DownloadProgressListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written from the calling thread and from main-thread posts, and read by isDownloading;
     * volatile makes each write visible everywhere.
     */
    private volatile boolean downloading;
    /**
     * Read by the worker between reads and set by cancel from another thread.
     */
    private volatile boolean cancelled;

    AppUpdateBinder(Service service) {
        this.service = service;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void addListener(DownloadProgressListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return 是否开始了下载（正在下载或目录不可用时为 false）
     */
    public boolean download(String savePath, final UpdateInfo info) {
        // A second call while a download is running returns false and starts nothing.
        if (downloading)
            return false;
        File dir = new File(savePath);
        // mkdirs builds missing parents; false from both checks means the path can't be used.
        if (!dir.isDirectory() && !dir.mkdirs())
            return false;
        final File apk = ApkFileUtils.getApkFile(savePath, info.getVersion());
        final String url = info.getDownloadUrl(service);
        // The flag is set before onReady and before the thread starts, so listeners already see a
        // running download.
        downloading = true;
        cancelled = false;
        for (DownloadProgressListener listener : listeners)
            listener.onReady();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing to a separate .tmp file means a broken or cancelled download never
                // leaves a file under the final name.
                File tmp = new File(apk.getPath() + ".tmp");
                try {
                    save(url, tmp);
                    // Rename failure is turned into an IOException so it follows the same cleanup
                    // as a network error.
                    if (!tmp.renameTo(apk))
                        throw new IOException("rename failed: " + apk);
                    postFinished(info, apk);
                } catch (IOException e) {
                    e.printStackTrace();
                    tmp.delete();
                    // Cancellation ends here too, so it reaches listeners as an error with the
                    // message cancelled.
                    postFailed(info, e.toString());
                }
            }
        }, "update-download").start();
        return true;
    }

    void cancel() {
        cancelled = true;
    }

    private void save(String url, File file) throws IOException {
        // 15 s to connect and 30 s of silence between reads before the download fails.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            // getContentLength gives -1 when the server sends no length; progress then stays 0.
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read, so cancel takes effect at the next block of up to
                    // 8192 bytes.
                    if (cancelled)
                        throw new IOException("cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    // The product is computed in long to avoid overflow: 1,000,000 of 2,000,000
                    // bytes gives 100,000,000 / 2,000,000 = 50.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only when the percentage changes, so there are at most 101 progress
                    // posts whatever the file size.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postProgress(progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadProgressListener listener : listeners)
                    listener.onProgress(progress);
            }
        });
    }

    private void postFinished(final UpdateInfo info, final File apk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main thread before listeners run, so a listener may start a new
                // download at once.
                downloading = false;
                for (DownloadProgressListener listener : listeners)
                    listener.onDismiss();
                // 强制更新时清掉原来的界面，只留安装界面
                AppInstallActivity.launch(service, apk.getPath(), info.isForceUpdate());
                // The service stops itself once the install screen has been asked for.
                service.stopSelf();
            }
        });
    }

    private void postFailed(final UpdateInfo info, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a listener's onRetry can call download again and have it
                // start.
                downloading = false;
                for (DownloadProgressListener listener : listeners) {
                    listener.onDismiss();
                    // The force-update flag is passed on, so a listener can tell whether the user
                    // may skip the update.
                    listener.onError(error, info.isForceUpdate());
                    listener.onRetry();
                }
            }
        });
    }
}
