package com.common.app.aidl;

/**
 * 安装包下载进度（主线程）
 */
public interface DownloadProgressListener {

    /**
     * @param progress 0-100
     */
    void onProgress(int progress);

    /**
     * 下载开始
     */
    void onReady();

    /**
     * 下载结束（成功或失败）
     */
    void onDismiss();

    /**
     * @param kill 强制更新时为 true
     */
    void onError(String error, boolean kill);

    /**
     * 下载失败，可以重新下载
     */
    void onRetry();
}
